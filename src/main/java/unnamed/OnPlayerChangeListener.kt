/*
 * Declares the callbacks through which a followed media session reports the track name, artist,
 * volume, cover and play state. It also holds the play-state values and an installed player app
 * keyed by its package name.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri

// What the followed media session reports.
interface OnPlayerChangeListener {
    fun onMusicNameChanged(name: String?)
    fun onSingerChanged(singer: String?)
    fun onVolumeChanged()
    fun onCoverChanged(bitmap: Bitmap?, path: Uri?)
    fun onPlayStateChanged(playState: PlayState)
}

enum class PlayState { NONE, STOPPED, PAUSED, PLAYING, BUFFERING, ERROR }

// One installed player app.
data class AudioPlayerItem(val packageName: String, val label: String) {
    fun key(): String = packageName
    fun name(): String = label
}
