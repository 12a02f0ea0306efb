/*
 * Tests the home page's rhythm visualizer and vibrate switch, plus the PCM conversion and
 * microphone reader behind the visualizer. mic installs a fake AudioRecord source that fills
 * buffers with alternating 0 and 0x10 bytes and counts calls in reads. playing builds a media
 * controller that reports a given state; adding it to the session manager makes the page see
 * music. mode reports the mode label and which of the three visualizer views is visible.
 */
package com.telravio.privacy.ui.home

import android.Manifest
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telravio.privacy.*
import com.volumeamplifyfy.intelligence.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AudioRecordReader
import unnamed.BaseVisualizer
import unnamed.ModelSettings
import unnamed.toVisualizerBytes
import java.util.concurrent.TimeUnit

/** Home page rhythm visualizer modes fed from the microphone, and the vibrate switch. */
@RunWith(RobolectricTestRunner::class)
class HomeRhythmTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var f: HomeFragment

    private fun open() = startMain().also { f = it.page("home") }
    private fun v(id: Int) = f.requireView().findViewById<View>(id)
    private fun icon(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    /**
     * For example, 模式3 sbv when the third mode shows only the sbv view. Several visible views
     * would be joined with commas.
     */
    private fun mode() = (v(R.id.tvRhythmMode) as TextView).text.toString() + " " +
        mapOf(R.id.lv to "lv", R.id.lbv to "lbv", R.id.sbv to "sbv").filterKeys { v(it).visibility == View.VISIBLE }.values.joinToString()

    private fun state(s: Int) = PlaybackState.Builder().setState(s, 0, 1f).build()
    private fun playing(s: Int) = MediaController(app, MediaSession(app, "p").sessionToken).also { shadowOf(it).setPlaybackState(state(s)) }

    /**
     * Counts reads from the fake microphone, across the whole test.
     */
    private var reads = 0
    private fun mic() = ShadowAudioRecord.setSourceProvider { object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(a: ByteArray, off: Int, n: Int, blocking: Boolean): Int {
            reads++
            for (i in off until off + n) a[i] = if (i % 2 == 0) 0 else 0x10
            return n
        }
    } }

    /** The rhythm dialog marks the mode, stores the choice and shows only its visualizer; close keeps it; a restart keeps it. */
    @Test
    fun rhythmModeIsChosenAndKept() {
        open()
        // With nothing stored, the page starts in the first mode with only lv visible.
        assertEquals("模式1 lv", mode())
        tap(v(R.id.llRhythm))
        // The dialog marks the current mode, and closing it leaves the mode unchanged.
        assertEquals(R.drawable.ic_media_player_selected, icon(latestDialog().findViewById(R.id.ivSelect1)))
        tap(latestDialog().findViewById(R.id.ivClose))
        assertEquals("模式1 lv", mode())
        tap(v(R.id.llRhythm))
        tap(latestDialog().findViewById(R.id.llModel3))
        assertEquals("模式3 sbv", mode())
        // Choosing a mode with no session toasts a reminder to open a player. Later, with a paused
        // session present, choosing a mode adds no toast.
        assertEquals("请开启音乐播放器", lastToast())
        open()
        // Reopening still shows mode 3, so the choice is stored.
        assertEquals("模式3 sbv", mode())
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(playing(PlaybackState.STATE_PAUSED))
        val toasts = ShadowToast.shownToastCount()
        tap(v(R.id.llRhythm))
        assertEquals(R.drawable.ic_media_player_selected, icon(latestDialog().findViewById(R.id.ivSelect3)))
        tap(latestDialog().findViewById(R.id.llModel2))
        assertEquals("模式2 lbv", mode())
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    /** While playing, the current mode's view gets the microphone's bytes each second; pausing or leaving the page stops it. */
    @Test
    fun visualizerIsFedWhilePlaying() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        mic()
        // Index 1 is stored before open, so the page starts in mode 2 and feeds lbv, while lv
        // keeps no bytes.
        ModelSettings.saveSelectedIndex(1)
        val a = open()
        val c = playing(PlaybackState.STATE_PLAYING)
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(c)
        idle()
        val bytes = (v(R.id.lbv) as BaseVisualizer).bytes!!
        // Half the buffer size, because each two-byte sample becomes one visualizer byte.
        assertEquals(f.bufferSize / 2, bytes.size)
        // Each sample is 0x1000, whose high byte is 0x10; 16 + 128 gives 144.
        assertEquals(setOf(144.toByte()), bytes.toSet())
        assertEquals(null, (v(R.id.lv) as BaseVisualizer).bytes)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // One read happens when playing is seen, then one per idled second: 1 + 3 = 4.
        assertEquals(4, reads)
        shadowOf(c).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PAUSED))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // After the pause, the count is taken three seconds later, and a further three seconds add
        // no reads.
        val paused = reads
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(paused, reads)
        shadowOf(c).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PLAYING))
        idle()
        // Playing again causes one more read. Removing the fragment then stops the feed, so the
        // total ends at paused + 1.
        a.supportFragmentManager.beginTransaction().remove(f).commitNow()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(paused + 1, reads)
    }

    /** The vibrate switch flips the stored setting and its icon, kept over a restart. */
    @Test
    fun vibrateSwitchIsKept() {
        open()
        // The switch starts off. One tap turns it on, and reopening still shows it on. A second
        // tap turns it off, and the stored setting reads false.
        assertEquals(R.drawable.icon_close_vibrate, icon(v(R.id.ivVibrate)))
        tap(v(R.id.llOpenVibrate))
        open()
        assertEquals(R.drawable.icon_open_vibrate, icon(v(R.id.ivVibrate)))
        tap(v(R.id.llOpenVibrate))
        assertEquals(R.drawable.icon_close_vibrate, icon(v(R.id.ivVibrate)))
        assertEquals(false, ModelSettings.isVibrateOpen())
    }

    /** Little-endian 16-bit samples become their high byte offset by 128; a trailing odd byte is dropped. */
    @Test
    fun pcmBecomesUnsignedBytes() {
        // Each pair is a low byte then a high byte. (0,0) has high 0, which becomes 128 (-128).
        // (-1,0x7F) has high 127, which becomes 255 (-1). (0,-128) has high 0x80, which wraps to
        // 0. (0x34,0x12) has high 0x12, which becomes 0x92 (-110). The trailing 0x55 is dropped.
        val pcm = byteArrayOf(0, 0, -1, 0x7F, 0, -128, 0x34, 0x12, 0x55)
        assertArrayEquals(byteArrayOf(-128, -1, 0, -110), toVisualizerBytes(pcm))
    }

    /** Without the microphone permission, or when recording fails, the reader returns silence of the asked size. */
    @Test
    fun readerGivesSilenceWhenItCannotRecord() {
        mic()
        // Before the permission is granted, the reader returns 64 zero bytes.
        assertArrayEquals(ByteArray(64), AudioRecordReader.read(64))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Once granted, it returns the fake source's 0 and 0x10 bytes.
        assertEquals(setOf(0x10.toByte(), 0.toByte()), AudioRecordReader.read(64).toSet())
        // A source that throws makes recording fail, and the reader falls back to 64 zero bytes.
        ShadowAudioRecord.setSourceProvider { throw IllegalStateException("no device") }
        assertArrayEquals(ByteArray(64), AudioRecordReader.read(64))
    }
}
