/*
 * Tests the home page's player area against fake player apps and fake media sessions. install
 * registers a package whose activity accepts audio VIEW intents, so the picker can list it. player
 * builds a MediaController whose binder is a proxy that logs the name of every method called, so
 * transport commands are checked without a real session. access turns notification listener access
 * on or off. open starts the main activity again, which also stands in for a restart when a stored
 * choice must survive.
 */
package com.telravio.privacy.ui.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telravio.privacy.*
import com.volumeamplifyfy.intelligence.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import unnamed.AudioPlayerItem
import unnamed.MusicNotificationListener
import unnamed.MusicPlayerManager
import java.lang.reflect.Proxy

/** Home page player: picker, controls and now-playing, with fake player apps and sessions. */
@RunWith(RobolectricTestRunner::class)
class HomePlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use takes the shadow of the current MediaSessionManager.
     */
    private val sessions get() = shadowOf(app.getSystemService(MediaSessionManager::class.java))
    private lateinit var f: HomeFragment

    private fun open() = startMain().also { f = it.page("home") }
    private fun v(id: Int) = f.requireView().findViewById<View>(id)

    /**
     * Writes the secure setting that lists enabled notification listeners. The listener's
     * flattened component name grants access, and an empty string removes it.
     */
    private fun access(on: Boolean) = Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
        if (on) ComponentName(app, MusicNotificationListener::class.java).flattenToString() else "")

    private fun install(pkg: String) {
        val pm = shadowOf(app.packageManager)
        // The label is the upper-cased package name, so a.player is listed as A.PLAYER.
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg.uppercase() } })
        val c = ComponentName(pkg, "$pkg.Play")
        pm.addActivityIfNotPresent(c)
        pm.addIntentFilterForActivity(c, IntentFilter(Intent.ACTION_VIEW).apply { addDataType("audio/*") })
    }

    private fun player(pkg: String, log: MutableList<String> = ArrayList()): MediaController {
        val c = MediaController(app, MediaSession(app, pkg).sessionToken)
        shadowOf(c).setPackageName(pkg)
        val itf = Class.forName("android.media.session.ISessionController")
        // The proxy returns null for every call and records its method name. For example, a tap on
        // next adds next, and registering a callback adds registerCallback.
        ReflectionHelpers.setField(c, "mSessionBinder", Proxy.newProxyInstance(itf.classLoader, arrayOf(itf)) { _, m, _ -> log.add(m.name); null })
        return c
    }

    /**
     * Builds one entry per picker row: the row's name and whether its select icon is the selected
     * drawable. For example: A.PLAYER false, B.PLAYER true.
     */
    private fun rows(): String {
        val rv = latestDialog().findViewById<RecyclerView>(R.id.rvPlayer)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.joinToString { row ->
            val mark = shadowOf(row.findViewById<ImageView>(R.id.ivSelect).drawable).createdFromResId
            "${row.findViewById<TextView>(R.id.tvName).text} ${mark == R.drawable.ic_media_player_selected}"
        }
    }

    /**
     * Position 0 and speed 1 only complete the builder; the tests look at the state alone.
     */
    private fun state(s: Int) = PlaybackState.Builder().setState(s, 0, 1f).build()

    /** The first picker tap plays the reward video and hides the ad icon; the pick is stored, toasted and marked after a restart. */
    @Test
    fun pickerStoresChosenPlayer() {
        access(true)
        install("a.player")
        install("b.player")
        open()
        // The ad icon shows until the first picker tap. After that tap, and after reopening, it
        // stays gone.
        assertEquals(View.VISIBLE, v(R.id.ivAd).visibility)
        tap(v(R.id.sllSelectMediaPlay))
        assertEquals(View.GONE, v(R.id.ivAd).visibility)
        assertEquals("A.PLAYER false, B.PLAYER false", rows())
        // Tapping the second row picks B.PLAYER, and the toast asks the user to open it by hand.
        tap(latestDialog().findViewById<RecyclerView>(R.id.rvPlayer).getChildAt(1))
        assertEquals("请手动打开B.PLAYER", lastToast())
        // Reopening shows B.PLAYER marked, so the pick is stored rather than kept in the page.
        open()
        assertEquals(View.GONE, v(R.id.ivAd).visibility)
        tap(v(R.id.sllSelectMediaPlay))
        assertEquals("A.PLAYER false, B.PLAYER true", rows())
    }

    /** Without notification access the access dialog leads to its settings; with access but no player only a toast shows. */
    @Test
    fun pickerNeedsAccessAndPlayers() {
        access(false)
        val a = open()
        // Without access the tap opens the access dialog, and its open button starts the
        // notification listener settings.
        tap(v(R.id.llPlayer))
        tap(latestDialog().findViewById(R.id.tvOpen))
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(a).nextStartedActivity.action)
        access(true)
        // With access but no installed player, only a toast appears, so the number of shown
        // dialogs must stay the same.
        val shown = ShadowDialog.getShownDialogs().size
        tap(v(R.id.llPlayer))
        assertEquals("未找到音乐播放器", lastToast())
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    /** Previous, play-pause and next reach the selected player's session, not the first one. */
    @Test
    fun controlsReachSelectedPlayer() {
        access(true)
        val a = ArrayList<String>()
        val b = ArrayList<String>()
        sessions.addController(player("a.player", a))
        val pb = player("b.player", b)
        sessions.addController(pb)
        // b is selected before open, so commands must reach b even though a's controller was added
        // first.
        MusicPlayerManager.getInstance().selectPlayer(app, AudioPlayerItem("b.player", "B"))
        open()
        for (id in listOf(R.id.ivPrevious, R.id.ivPlay, R.id.ivNext)) tap(v(id))
        // Once b reports playing, the play button sends pause instead of play. b's log is then
        // registerCallback, previous, play, next, pause, and a's log stays empty.
        shadowOf(pb).setPlaybackState(state(PlaybackState.STATE_PLAYING))
        tap(v(R.id.ivPlay))
        assertEquals("[] [registerCallback, previous, play, next, pause]", "$a $b")
    }

    /** A session's title, artist and state show on the page; with none the name asks to open a player. */
    @Test
    fun nowPlayingFollowsSession() {
        open()
        val c = player("a.player")
        shadowOf(c).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer").build())
        shadowOf(c).setPlaybackState(state(PlaybackState.STATE_PLAYING))
        sessions.addController(c)
        // shown gives the name, singer, singer visibility and play icon. The 0 is View.VISIBLE.
        assertEquals("Song Singer 0 ${R.drawable.ic_playing}", shown())
        // A pause sent through the controller's callback changes the icon to the pause drawable
        // once the looper runs.
        shadowOf(c).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PAUSED))
        idle()
        assertEquals("Song Singer 0 ${R.drawable.ic_pause}", shown())
        sessions.clearControllers()
        // With no sessions left, the name asks the user to open a player. The singer text is
        // empty, hence the two spaces, and it is hidden. The icon keeps its last drawable.
        assertEquals("打开音乐播放器  ${View.INVISIBLE} ${R.drawable.ic_pause}", shown())
    }

    /**
     * Joins the fields with spaces, so an empty singer leaves two adjacent spaces.
     */
    private fun shown(): String {
        val singer = v(R.id.tvMusicSinger) as TextView
        val icon = shadowOf((v(R.id.ivPlay) as ImageView).drawable).createdFromResId
        return "${(v(R.id.tvMusicName) as TextView).text} ${singer.text} ${singer.visibility} $icon"
    }
}
