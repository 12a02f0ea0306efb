// Stand-in for the maker's base library (com.cssq.base): project config, read from the app's resources.
package com.cssq.base.config

import com.cssq.base.BaseApplication
import com.cssq.base.R

object ProjectConfig {
    val config = Config()
    var removeAdFeed: Boolean = false

    class Config {
        val isShowAdIcon: Boolean get() = BaseApplication.app.resources.getBoolean(R.bool.config_show_ad_icon)
        fun serviceQQ(): String = BaseApplication.app.getString(R.string.config_service_qq)
        fun filingLink(): String = BaseApplication.app.getString(R.string.config_filing_link)
    }
}
