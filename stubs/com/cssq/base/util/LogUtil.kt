// Stand-in for the maker's base library (com.cssq.base): debug log.
package com.cssq.base.util

import android.util.Log

object LogUtil {
    fun d(msg: String) {
        Log.d("LogUtil", msg)
    }
}
