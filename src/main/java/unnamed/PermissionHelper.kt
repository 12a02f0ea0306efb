/*
 * Checks runtime permissions through ContextCompat. hasPermissions needs storage write, storage
 * read and microphone all granted for the given activity. hasAudioPermission checks only the
 * microphone, against the application context.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.cssq.base.BaseApplication

object PermissionHelper {

    /** True when the noise check's permissions (storage and microphone) are all granted. */
    fun hasPermissions(activity: Activity): Boolean = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    ).all { granted(activity, it) }

    fun hasAudioPermission(): Boolean = granted(BaseApplication.app, Manifest.permission.RECORD_AUDIO)

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
