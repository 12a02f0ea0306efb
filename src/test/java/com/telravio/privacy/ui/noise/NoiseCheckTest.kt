/*
 * Drives the noise-check screen under Robolectric with a fake microphone: the init block plugs a
 * ShadowAudioRecord source into the SynchronousQueue mic, so each hear() feeds one block of one
 * amplitude and then an empty read. Tests open the screen from the noise tab, answer its
 * permission request, then move the main looper's clock by hand to pass the screen's 500 ms
 * throttle and its seconds counter. The RecorderManager singleton, the audio source and the
 * EventBus registration are shared with the screen and released in stop() after each test. events
 * counts NoiseDataEvent posts.
 */
package com.telravio.privacy.ui.noise

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.telravio.privacy.event.NoiseDataEvent
import com.telravio.privacy.idle
import com.telravio.privacy.latestDialog
import com.telravio.privacy.page
import com.telravio.privacy.startMain
import com.telravio.privacy.tap
import com.telravio.privacy.util.recorderlib.recorder.Recorder.RecordState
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import unnamed.NoiseMeterView
import unnamed.NoiseRepository
import unnamed.RecorderManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit.MILLISECONDS

/** Noise check: permissions, levels from the microphone, bands, seconds, save, back, pause/resume, cache file. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.telravio.privacy.ui.noise"])
class NoiseCheckTest {
    /**
     * put blocks until the recording thread polls the value, so once hear() has put its -1, the
     * block carrying the amplitude has already been read.
     */
    private val mic = SynchronousQueue<Int>()
    private val rm = RecorderManager.getInstance()
    private var events = 0

    init {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(a: ShortArray, off: Int, n: Int, b: Boolean): Int {
                // A wait of at most 10 ms; an empty queue or the -1 sentinel makes the read return
                // 0 samples, so nothing new reaches the screen.
                val amp = mic.poll(10, MILLISECONDS) ?: -1
                if (amp < 0) return 0
                // Fills only the requested range, all with one value; the asserted pairs 10→20,
                // 900→59 and 1000→60 each fit 20·log10 of that value, as a whole number.
                a.fill(amp.toShort(), off, off + n)
                return n
            }
        })
        // EventBus accepts the registration because on() below is a @Subscribe method; stop()
        // undoes it.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun on(e: NoiseDataEvent) { events++ }

    /**
     * Stopping the singleton keeps its RECORDING state out of the next test, and clearing the
     * source leaves later tests with the default audio input.
     */
    @After
    fun stop() {
        rm.stopRecording()
        ShadowAudioRecord.clearSource()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs the main-looper tasks that fall due within ms, so timers fire with no real waiting.
     */
    private fun after(ms: Long) = ShadowLooper.idleMainLooper(ms, MILLISECONDS)

    /**
     * The 500 ms first keeps the reading out of the throttle window; idle() then runs before the
     * caller reads any view.
     */
    private fun hear(amp: Int) { after(500); mic.put(amp); mic.put(-1); idle() }

    private fun text(a: NoiseCheckActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * A band counts as lit when its label's text is white; index 0 is tvLevel1.
     */
    private fun lit(a: NoiseCheckActivity) = listOf(R.id.tvLevel1, R.id.tvLevel2, R.id.tvLevel3, R.id.tvLevel4, R.id.tvLevel5)
        .map { a.findViewById<TextView>(it).currentTextColor == Color.WHITE }

    private fun open(grant: Boolean): NoiseCheckActivity {
        val main = startMain(R.id.tvTabNoise)
        tap(main.page<NoiseDetectionFragment>("noise").requireView().findViewById(R.id.llNoiseStart))
        val i = shadowOf(main).nextStartedActivity
        assertEquals(NoiseCheckActivity::class.java.name, i.component!!.className)
        val a = Robolectric.buildActivity(NoiseCheckActivity::class.java, i).setup().get()
        val tips = latestDialog()
        assertTrue(tips.isShowing)
        val r = shadowOf(a).lastRequestedPermission
        // Granted in the shadow application before the callback, so a permission check made later
        // agrees with the result codes.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*r.requestedPermissions)
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, one per requested permission.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size) { if (grant) 0 else -1 })
        idle()
        assertFalse(tips.isShowing)
        return a
    }

    /** From the noise page, granted: dB, meter, band and seconds follow the samples; done saves, posts, opens details, closes. */
    @Test
    fun checkMeasuresAndSaves() {
        val a = open(true)
        hear(1000)
        after(500)
        assertEquals("60", text(a, R.id.tvDecibel))
        assertEquals(60, a.findViewById<NoiseMeterView>(R.id.noiseMeter).percent)
        // 60 dB lights index 1, which covers 21..60 per the band edges in levelsBandsAndLabels.
        assertEquals(listOf(false, true, false, false, false), lit(a))
        hear(900)
        after(500)
        // Clock trace: 500 (hear) + 500 + 500 (hear) + 500 = 2000 ms, hence 2s.
        assertEquals("2s", text(a, R.id.tvDuration))
        a.findViewById<View>(R.id.stvNoiseDone).performClick()
        idle()
        // The range 安静 is what levelLabel gives for the saved 59, and the samples are the two
        // readings in order.
        val r = runBlocking { NoiseRepository.getAll() }.single()
        assertEquals(listOf(SimpleDateFormat("yyyy-MM-dd").format(Date()), "安静", 2, 59, listOf(60, 59)),
            listOf(r.noiseTime, r.noiseRange, r.noiseDuration, r.noiseDB, r.noiseList))
        assertEquals(1, events)
        assertEquals(NoiseDetailsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    /** dB from samples (silence 0), the 500 ms throttle, band colours at their edges, readings outside 0..160, band labels. */
    @Test
    fun levelsBandsAndLabels() {
        val a = open(true)
        hear(10)
        assertEquals("20", text(a, R.id.tvDecibel))
        hear(0)
        assertEquals("0", text(a, R.id.tvDecibel))
        // Sent with no 500 ms wait, so it falls inside the throttle window and the display stays
        // at 0.
        mic.put(10000); mic.put(-1); idle()
        assertEquals("0", text(a, R.id.tvDecibel))
        @Suppress("UNCHECKED_CAST")
        val say = RecorderManager::class.java.getDeclaredField("volumeListener").run { isAccessible = true; get(rm) } as (Int) -> Unit
        // Each pair is a dB value and the index of the band it lights; both sides of every edge
        // are tried, and 161 and -1 still light the last band.
        for ((db, band) in listOf(20 to 0, 21 to 1, 60 to 1, 61 to 2, 80 to 2, 81 to 3, 120 to 3, 121 to 4, 160 to 4, 161 to 4, -1 to 4)) {
            after(500)
            say(db)
            // Values outside 0..160 show 0 on the text and on the meter, e.g. 161 shows "0".
            val shown = if (db in 0..160) db else 0
            assertEquals("$shown", text(a, R.id.tvDecibel))
            assertEquals(shown, a.findViewById<NoiseMeterView>(R.id.noiseMeter).percent)
            assertEquals("$db", List(5) { it == band }, lit(a))
        }
        // The label bands differ from the colour bands: under 30, 30..59, 60..89, 90..119,
        // 120..129 and 130 up.
        val label = NoiseCheckActivity::class.java.getDeclaredMethod("levelLabel", Int::class.java).apply { isAccessible = true }
        assertEquals("非常安静 非常安静 安静 安静 响亮 响亮 非常响亮 非常响亮 痛苦阈 痛苦阈 极响".split(" "),
            listOf(0, 29, 30, 59, 60, 89, 90, 119, 120, 129, 130).map { label.invoke(a, it) })
    }

    /** Denied: the never-noise dialog; its confirm opens this app's settings page, its deny closes the screen. */
    @Test
    fun deniedOffersSettingsOrCloses() {
        // Each pass opens a fresh screen, denied, and taps one of the two buttons.
        for (button in listOf(R.id.tvConfirm, R.id.tvDenied)) {
            val a = open(false)
            // Denied, the recorder never starts.
            assertEquals(RecordState.IDLE, rm.getState())
            tap(latestDialog().findViewById(button))
            assertEquals(button == R.id.tvDenied, a.isFinishing)
            val i = shadowOf(a).nextStartedActivity
            if (button == R.id.tvConfirm) {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.action)
                assertEquals("package:" + a.packageName, i.dataString)
            }
        }
    }

    /** Leaving stops recording and seconds, returning appends to the same file and counts on; back asks, confirm closes unsaved; closing deletes the file. */
    @Test
    fun pauseResumeBackAndCacheFile() {
        // With all three permissions already granted, setup() alone starts recording, with no
        // request callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO)
        val c = Robolectric.buildActivity(NoiseCheckActivity::class.java).setup()
        val a = c.get()
        assertEquals(RecordState.RECORDING, rm.getState())
        hear(1000)
        after(1000)
        c.pause()
        assertEquals(RecordState.STOP, rm.getState())
        // Pausing stops recording and leaves exactly one file in the external cache; its length is
        // the size of one session with one reading.
        val file = a.externalCacheDir!!.listFiles()!!.single()
        val size = file.length()
        // The seconds stand still while the screen is away and go on from there on return.
        after(3000)
        // Before the pause 500 + 1000 ms ran, which counts as 1s.
        assertEquals("1s", text(a, R.id.tvDuration))
        c.resume()
        assertEquals(RecordState.RECORDING, rm.getState())
        after(1000)
        assertEquals("2s", text(a, R.id.tvDuration))
        // A second reading like the first, so the resumed session writes as many bytes as the
        // first one did.
        hear(1000)
        tap(a.findViewById(R.id.ivBack))
        assertEquals("返回", latestDialog().findViewById<TextView>(R.id.tv_title).text)
        tap(latestDialog().findViewById(R.id.tv_sure))
        assertTrue(a.isFinishing)
        // Pausing stops this session so that its bytes are in the file before the length is read.
        c.pause()
        // Twice the first size shows the second session was appended to the same file rather than
        // written over it.
        assertEquals(2 * size, file.length())
        c.stop().destroy()
        assertFalse(file.exists())
        // Closing through back's confirm saves no record.
        assertTrue(runBlocking { NoiseRepository.getAll() }.isEmpty())
    }
}
