// Stand-in for the ad service library (com.cssq.ad): project settings, read from the app's resources.
package com.cssq.ad.util

import com.cssq.ad.R
import com.cssq.base.BaseApplication

object ProjectJsonConfig {
    val appIcpRecordNumber: String get() = BaseApplication.app.getString(R.string.config_icp_record_number)
    val serviceLink: String get() = BaseApplication.app.getString(R.string.config_service_link)
    val policyLink: String get() = BaseApplication.app.getString(R.string.config_policy_link)
}
