/*
 * getInstance gives one shared instance. Volume calls act on the music stream, and the chosen
 * player is a package and label kept in the music_player preferences. setPlayerListener undoes
 * earlier registrations, watches system settings and active sessions on the application context,
 * then calls follow, which picks a controller and reports its title, artist, cover and play state.
 * Session changes, destroyed sessions and the controller callback all lead back to follow or the
 * report methods, so reports track the current controller. Transport commands go to the same
 * controller choice or fall back to media key events.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import androidx.core.app.NotificationManagerCompat
import com.cssq.base.BaseApplication
import kotlin.math.roundToInt

// Music stream volume, the chosen player app and the media session it (or another app) runs.
class MusicPlayerManager private constructor() {
    private var listener: OnPlayerChangeListener? = null
    /**
     * Context the registrations were made on; non-null only between setPlayerListener with a
     * listener and the next detach, which uses it to undo them.
     */
    private var attached: Context? = null
    private var controller: MediaController? = null
    private var volumeObserver: ContentObserver? = null
    /**
     * A single listener object, so the removal in detach matches the one added.
     */
    private val sessionsListener = MediaSessionManager.OnActiveSessionsChangedListener { follow() }
    /**
     * One callback moved between controllers by follow; onSessionDestroyed follows again, so a
     * closed player is replaced by the next active session or reported as NONE.
     */
    private val callback = object : MediaController.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            reportMetadata(metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            reportState(state)
        }

        override fun onSessionDestroyed() {
            follow()
        }
    }

    // Music stream volume as a percent of its maximum.
    fun getCurrentVolume(context: Context): Int {
        val am = audio(context)
        val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Example: volume 7 of a maximum of 15 gives 700 / 15 = 46.7, rounded to 47; a
        // non-positive maximum gives 0 instead of dividing by it.
        return if (max <= 0) 0 else (am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max).roundToInt()
    }

    fun setVolume(context: Context, ratio: Float) {
        val am = audio(context)
        val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // ratio is a fraction of the maximum and is clamped, e.g. 1.2 with maximum 15 gives 18,
        // coerced to 15; flags 0 means no volume panel is shown.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (ratio * max).roundToInt().coerceIn(0, max), 0)
    }

    // Installed apps that open audio or take media buttons, this app left out.
    fun getMusicPlayers(context: Context): ArrayList<AudioPlayerItem> {
        val pm = context.packageManager
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(AUDIO_URI), "audio/*")
        val found = pm.queryIntentActivities(view, 0) +
            pm.queryBroadcastReceivers(Intent(Intent.ACTION_MEDIA_BUTTON), 0)
        // distinctBy keeps the first match per package and activities come first, so an app found
        // by both queries appears once with its activity's label.
        return found.map { it.activityInfo.packageName to it }
            .filter { it.first != context.packageName }
            .distinctBy { it.first }
            .mapTo(ArrayList<AudioPlayerItem>()) { (pkg, info) -> AudioPlayerItem(pkg, info.loadLabel(pm)?.toString() ?: pkg) }
    }

    fun selectPlayer(context: Context, item: AudioPlayerItem) {
        prefs(context).edit().putString(KEY_PACKAGE, item.key()).putString(KEY_LABEL, item.name()).apply()
    }

    fun getSelectedPlayer(): AudioPlayerItem? {
        val prefs = prefs(BaseApplication.app)
        val pkg = prefs.getString(KEY_PACKAGE, null) ?: return null
        return AudioPlayerItem(pkg, prefs.getString(KEY_LABEL, null) ?: pkg)
    }

    // Runs block when our notification listener has access, else asks for it.
    fun checkPermission(activity: Activity, block: () -> Unit) {
        // The check is per package, so any enabled listener of this app counts; when access is
        // missing, block does not run and the dialog only opens the settings screen, so the caller
        // must act again afterwards.
        if (NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.packageName)) {
            block()
        } else {
            DialogHelper.showNotificationDialog(activity) {
                activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
        }
    }

    fun previous(context: Context) = send(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS) { it.transportControls.skipToPrevious() }

    fun next(context: Context) = send(context, KeyEvent.KEYCODE_MEDIA_NEXT) { it.transportControls.skipToNext() }

    /**
     * Only a last known STATE_PLAYING pauses; any other state, or none, sends play.
     */
    fun playOrPause(context: Context) = send(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
        if (it.playbackState?.state == PlaybackState.STATE_PLAYING) it.transportControls.pause()
        else it.transportControls.play()
    }

    // Follows the active session and the music volume for this listener (replacing the previous
    // one); null stops following.
    fun setPlayerListener(listener: OnPlayerChangeListener?) {
        this.listener = listener
        // detach runs first, so registrations from an earlier call are never doubled.
        detach()
        if (listener == null) return
        val app: Context = BaseApplication.app
        attached = app
        // Observing Settings.System with descendants fires onVolumeChanged on any change there,
        // not only to volume, so it signals a possible change.
        volumeObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                this@MusicPlayerManager.listener?.onVolumeChanged()
            }
        }.also { app.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, it) }
        try {
            sessionManager(app).addOnActiveSessionsChangedListener(sessionsListener, listenerComponent(app))
        } catch (e: SecurityException) {
            // No notification access yet: only the current sessions (none) are reported.
        }
        // Reports the current session at once, since the sessions listener only fires on later
        // changes.
        follow()
    }

    /**
     * True for any active session, not only the chosen player's; without notification access the
     * list is empty, so this returns false.
     */
    fun isPlayerOpen(): Boolean = sessions(BaseApplication.app).isNotEmpty()

    private fun detach() {
        val old = attached ?: return
        volumeObserver?.let { old.contentResolver.unregisterContentObserver(it) }
        sessionManager(old).removeOnActiveSessionsChangedListener(sessionsListener)
        controller?.unregisterCallback(callback)
        controller = null
        attached = null
    }

    private fun follow() {
        val context = attached ?: return
        // The old controller is unregistered before a new one is picked, so a replaced controller
        // stops delivering callbacks; picking the same session registers the callback afresh.
        controller?.unregisterCallback(callback)
        val c = activeController(context)
        controller = c
        if (c == null) {
            // With no session only title and state are cleared; artist and cover keep their last
            // reported values.
            listener?.onMusicNameChanged(null)
            listener?.onPlayStateChanged(PlayState.NONE)
        } else {
            c.registerCallback(callback, Handler(Looper.getMainLooper()))
            reportMetadata(c.metadata)
            reportState(c.playbackState)
        }
    }

    private fun reportMetadata(m: MediaMetadata?) {
        val l = listener ?: return
        l.onMusicNameChanged(m?.getString(MediaMetadata.METADATA_KEY_TITLE))
        l.onSingerChanged(m?.getString(MediaMetadata.METADATA_KEY_ARTIST))
        // Album art is preferred over general art for both bitmap and URI; null metadata sends
        // null for every field.
        val art = m?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART) ?: m?.getBitmap(MediaMetadata.METADATA_KEY_ART)
        val uri = m?.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI) ?: m?.getString(MediaMetadata.METADATA_KEY_ART_URI)
        l.onCoverChanged(art, uri?.let { Uri.parse(it) })
    }

    private fun reportState(state: PlaybackState?) {
        listener?.onPlayStateChanged(
            when (state?.state) {
                PlaybackState.STATE_PLAYING -> PlayState.PLAYING
                PlaybackState.STATE_PAUSED -> PlayState.PAUSED
                PlaybackState.STATE_STOPPED -> PlayState.STOPPED
                // Buffering and connecting both map to BUFFERING; any other code, such as
                // fast-forwarding, or a null state gives NONE.
                PlaybackState.STATE_BUFFERING, PlaybackState.STATE_CONNECTING -> PlayState.BUFFERING
                PlaybackState.STATE_ERROR -> PlayState.ERROR
                else -> PlayState.NONE
            }
        )
    }

    // The selected player's controller if it is active, else the first; without one, the media key.
    private fun send(context: Context, keyCode: Int, action: (MediaController) -> Unit) {
        val c = activeController(context)
        if (c != null) {
            action(c)
        } else {
            // A down then an up event make one full key press, delivered by the system to
            // whichever app receives media keys.
            audio(context).dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            audio(context).dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        }
    }

    private fun activeController(context: Context): MediaController? {
        val list = sessions(context)
        val pkg = getSelectedPlayer()?.key()
        // With two active sessions, the one whose package matches the stored choice wins; with no
        // choice or no match, the first in the list is used.
        return list.firstOrNull { it.packageName == pkg } ?: list.firstOrNull()
    }

    private fun sessions(context: Context): List<MediaController> = try {
        // getActiveSessions throws SecurityException without notification access; that case, like
        // a null list, becomes an empty list.
        sessionManager(context).getActiveSessions(listenerComponent(context)) ?: emptyList()
    } catch (e: SecurityException) {
        emptyList()
    }

    private fun sessionManager(context: Context) =
        context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

    private fun listenerComponent(context: Context) = ComponentName(context, MusicNotificationListener::class.java)

    private fun audio(context: Context) = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun prefs(context: Context) = context.getSharedPreferences("music_player", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_PACKAGE = "player_package"
        private const val KEY_LABEL = "player_label"
        private const val AUDIO_URI = "content://media/external/audio/media/1"
        // lazy builds the instance on the first getInstance call and, by default, synchronizes
        // that first creation.
        private val manager by lazy { MusicPlayerManager() }

        fun getInstance(): MusicPlayerManager = manager
    }
}
