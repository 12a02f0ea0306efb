package com.telravio.privacy.ui.home

import android.media.AudioManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.*
import com.telravio.privacy.event.*
import com.volumeamplifyfy.intelligence.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.ColorResolver
import java.util.concurrent.TimeUnit

/** Home page volume: presets, slider, scene modes, warning; the music stream has 15 steps. */
@RunWith(RobolectricTestRunner::class)
class HomeVolumeTest {
    private val am = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
    private lateinit var f: HomeFragment

    private fun open() = startMain().also { f = it.page("home") }
    private fun v(id: Int) = f.requireView().findViewById<View>(id)
    private fun stream() = am.getStreamVolume(AudioManager.STREAM_MUSIC)
    private fun bar() = f.requireView().findViewById<SeekBar>(R.id.sbEnlargeVolume)

    private fun shown(): String {
        val on = ColorResolver.getColor(R.color.color_1F3E75)
        val lit = f.volumeButtons.filter { it.currentTextColor == on }.map { it.text }
        return "${bar().progress} ${(v(R.id.tvEnlargeVolume) as TextView).text} $lit"
    }

    private fun warn(button: Int) = tap(latestDialog().findViewById(button))

    /** The page opens on the music volume, follows an outside change, and a preset sets it. */
    @Test
    fun presetSetsMusicVolume() {
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0)
        open()
        assertEquals("60 60% [60%]", shown())
        outside(12)
        assertEquals("80 80% []", shown())
        tap(v(R.id.tv20))
        assertEquals(3, stream())
        assertEquals("20 20% [20%]", shown())
        // Once the page is gone, an outside change no longer reaches it.
        open()
        f.parentFragmentManager.beginTransaction().remove(f).commitNow()
        outside(6)
    }

    private fun outside(step: Int) {
        am.setStreamVolume(AudioManager.STREAM_MUSIC, step, 0)
        RuntimeEnvironment.getApplication().contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /** Levels from 100 up give full volume; 最大 waits for the warning, whose roll back and close keep the volume. */
    @Test
    fun fullFrom100AndWarningAtMax() {
        open()
        tap(v(R.id.tv150))
        assertEquals(15, stream())
        assertEquals("150 150% [150%]", shown())
        tap(v(R.id.tv60))
        for (way in listOf(R.id.tvRollback, R.id.ivClose)) {
            tap(v(R.id.tv200))
            warn(way)
            assertEquals(9, stream())
            assertEquals("60 60% [60%]", shown())
        }
        tap(v(R.id.tv200))
        warn(R.id.tvContinue)
        assertEquals(15, stream())
        assertEquals("200 200% [最大]", shown())
    }

    /** Dragging sets the volume; the top value warns, rolling back gives the top less 10. */
    @Test
    fun sliderWarnsAtTopAndRollsBack() {
        open()
        tap(v(R.id.tv60))
        touch(0f)
        assertEquals(0, stream())
        assertEquals("0 0% [静音]", shown())
        touch(bar().width.toFloat())
        warn(R.id.tvRollback)
        assertEquals(15, stream())
        assertEquals("190 190% []", shown())
    }

    private fun touch(x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        bar().onTouchEvent(MotionEvent.obtain(0, 0, it, x, 1f, 0))
    }

    /** Scene modes set their levels with a toast (outdoor after the warning); the events set 200 and toggle the feed. */
    @Test
    fun sceneModesAndEvents() {
        open()
        for ((mode, want) in listOf(R.id.flIndoorMode to "60 室内", R.id.flMeetingMode to "0 会议", R.id.flRestMode to "20 休息", R.id.flOutdoorMode to "200 室外")) {
            tap(v(mode))
            if (mode == R.id.flOutdoorMode) warn(R.id.tvContinue)
            assertEquals("${want}模式设置成功", "${bar().progress} ${lastToast()}")
        }
        assertEquals(15, stream())
        tap(v(R.id.tv0))
        EventBus.getDefault().post(EquityGetEvent())
        assertEquals("200 200% [最大]", shown())
        val ad = v(R.id.flAd) as ViewGroup
        val feed = ad.getChildAt(0)
        EventBus.getDefault().post(RemoveAdStartFeed())
        assertEquals("8 8 true", "${ad.visibility} ${v(R.id.ivAd).visibility} ${ProjectConfig.removeAdFeed}")
        EventBus.getDefault().post(AddAdStartFeed())
        assertEquals("0 0 false", "${ad.visibility} ${v(R.id.ivAd).visibility} ${ProjectConfig.removeAdFeed}")
        assertNotSame(feed, ad.getChildAt(0))
    }
}
