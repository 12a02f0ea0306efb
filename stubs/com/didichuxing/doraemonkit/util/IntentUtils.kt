// Stand-in for DoraemonKit's utilities (com.didichuxing.doraemonkit.util): the app-details settings intent.
package com.didichuxing.doraemonkit.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentUtils {
    fun getLaunchAppDetailsSettingsIntent(pkg: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$pkg"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
