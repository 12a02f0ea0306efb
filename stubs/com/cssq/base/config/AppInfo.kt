// Stand-in for the maker's base library (com.cssq.base): app version and channel.
package com.cssq.base.config

import com.cssq.base.BaseApplication
import com.cssq.base.R

object AppInfo {
    val versionName: String
        get() = BaseApplication.app.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }
    val channel: String get() = BaseApplication.app.getString(R.string.config_channel)
}
