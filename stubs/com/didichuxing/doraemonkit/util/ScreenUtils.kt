// Stand-in for DoraemonKit's utilities (com.didichuxing.doraemonkit.util): screen width in pixels.
package com.didichuxing.doraemonkit.util

object ScreenUtils {
    fun getScreenWidth(): Int = Utils.getApp().resources.displayMetrics.widthPixels
}
