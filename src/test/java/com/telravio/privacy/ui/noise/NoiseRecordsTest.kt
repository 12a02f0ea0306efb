/*
 * Tests the records side of the noise feature against NoiseRepository. save() stores a
 * NoiseDataBean dated 2024-05-0i with duration 10+i and dB 60+i plus the given samples, so a
 * higher i is the newer record in every expected list. The noise tab is read through its adapter
 * and summary views; details() opens NoiseDetailsActivity through its start() helper from a host
 * activity. The EventBus registration counts NoiseDataEvent posts and is undone after each test.
 */
package com.telravio.privacy.ui.noise

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telravio.privacy.db.table.NoiseDataBean
import com.telravio.privacy.event.NoiseDataEvent
import com.telravio.privacy.idle
import com.telravio.privacy.latestDialog
import com.telravio.privacy.page
import com.telravio.privacy.tap
import com.telravio.privacy.ui.noise.adapter.NoiseDetectionAdapter
import com.telravio.privacy.ui.main.MainActivity
import com.volumeamplifyfy.intelligence.R
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LineChartView
import unnamed.NoiseRepository

/** Noise records: the page's list and summary, the details screen with its chart, and delete. */
@RunWith(RobolectricTestRunner::class)
class NoiseRecordsTest {
    private var events = 0

    init { EventBus.getDefault().register(this) }

    @Subscribe
    fun on(e: NoiseDataEvent) { events++ }

    @After
    fun off() = EventBus.getDefault().unregister(this)

    /**
     * i must be a single digit for the date to stay well formed; the tests use 1 to 5.
     */
    private fun save(i: Int, vararg s: Int) =
        NoiseDataBean("2024-05-0$i", "响亮", 10 + i, 60 + i, s.toList()).also { runBlocking { NoiseRepository.insert(it) } }

    private fun texts(v: View, vararg ids: Int) = ids.map { v.findViewById<TextView>(it).text.toString() }

    /**
     * Makes a holder for each position with the tab's view as parent, binds it and joins the texts
     * of its children with spaces; this relies on every child of the item layout being a TextView.
     */
    private fun rows(v: View) = (v.findViewById<RecyclerView>(R.id.rvNoise).adapter as NoiseDetectionAdapter).let { ad ->
        (0 until ad.itemCount).map { p ->
            val g = ad.createViewHolder(v as ViewGroup, 0).also { ad.bindViewHolder(it, p) }.itemView as ViewGroup
            (0 until g.childCount).joinToString(" ") { (g.getChildAt(it) as TextView).text }
        }
    }

    private fun details(b: NoiseDataBean): NoiseDetailsActivity {
        // The host is never set up; it only records the intent that start() fires.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        NoiseDetailsActivity.start(host, b)
        // idle() lets the screen finish loading before the caller reads it.
        return Robolectric.buildActivity(NoiseDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get().also { idle() }
    }

    /** No records hide the panel; records show the newest three and the newest one's summary, reloaded on NoiseDataEvent and on resume. */
    @Test
    fun pageListsNewestThree() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(c.get().findViewById(R.id.tvTabNoise))
        val v = c.get().page<NoiseDetectionFragment>("noise").requireView()
        val ids = intArrayOf(R.id.tvMax, R.id.tvMin, R.id.tvAverage, R.id.tvDuration, R.id.tvNoiseValue)
        assertEquals(View.GONE, v.findViewById<View>(R.id.sclNoiseResult).visibility)
        for (i in 1..4) save(i, 60, 70, 66)
        // The post makes the tab reload; nothing else has told it about the four records.
        EventBus.getDefault().post(NoiseDataEvent(true))
        idle()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.sclNoiseResult).visibility)
        assertEquals(listOf("2024-05-04 响亮 14秒 64dB", "2024-05-03 响亮 13秒 63dB", "2024-05-02 响亮 12秒 62dB"), rows(v))
        // From record 4's samples 60, 70, 66: max 70, min 60, average 196/3 = 65; tvNoiseValue
        // shows that 65, not the stored 64.
        assertEquals(listOf("70", "60", "65", "14", "65"), texts(v, *ids))
        save(5)
        c.pause().resume()
        idle()
        // Record 5 has no samples, so the stats fall to 0 while the duration 15 still comes from
        // the record.
        assertEquals(listOf("0", "0", "0", "15", "0"), texts(v, *ids))
        assertEquals("2024-05-05 响亮 15秒 65dB", rows(v)[0])
    }

    /** Details (opened as done opens it) show the newest record, its stats (zero without samples) and a chart of its samples on 0..140. */
    @Test
    fun detailsShowNewestWithChart() {
        // Record 1's single 90 would change the maximum if its samples leaked into record 2's
        // stats.
        save(1, 90)
        val a = details(save(2, 40, 55, 71))
        // Average (40 + 55 + 71) / 3 = 55.33, shown as 55.
        assertEquals(listOf("2024-05-02", "响亮", "12秒", "62dB", "最大值：71dB", "平均值：55dB", "最小值：40dB"),
            texts(a.window.decorView, R.id.tvTime, R.id.tvRange, R.id.tvDuration, R.id.tvNoiseDb, R.id.tvMax, R.id.tvAverage, R.id.tvMin))
        val chart = a.findViewById<LineChartView>(R.id.lineChart)
        // x is the sample's index, y its dB.
        assertEquals(listOf(0f to 40f, 1f to 55f, 2f to 71f), chart.data!!.series.entries.map { it.x to it.y })
        assertEquals(listOf("0s", "1s", "2s"), chart.xLabels())
        // The y axis spans 0..140 in five steps of 28.
        assertEquals(listOf("0", "28", "56", "84", "112", "140"), chart.yLabels())
        val e = details(save(3))
        assertEquals(listOf("最大值：0dB", "平均值：0dB", "最小值：0dB"), texts(e.window.decorView, R.id.tvMax, R.id.tvAverage, R.id.tvMin))
    }

    /** Delete asks first: cancel keeps the record; confirm removes it, posts NoiseDataEvent and closes. */
    @Test
    fun deleteAsksThenRemoves() {
        val old = save(1)
        val a = details(save(2, 50))
        tap(a.findViewById(R.id.ivRight))
        assertEquals("删除", latestDialog().findViewById<TextView>(R.id.tv_title).text)
        tap(latestDialog().findViewById(R.id.tv_cancel))
        // Cancel leaves both records in place.
        assertEquals(2, runBlocking { NoiseRepository.getAll() }.size)
        assertFalse(a.isFinishing)
        tap(a.findViewById(R.id.ivRight))
        tap(latestDialog().findViewById(R.id.tv_sure))
        // Only the shown record goes; the older one keeps its id.
        assertEquals(listOf(old.id), runBlocking { NoiseRepository.getAll() }.map { it.id })
        assertEquals(1, events)
        assertTrue(a.isFinishing)
    }
}
