// Stand-in for the ad service library (com.cssq.ad): click listener that drops repeat clicks.
package com.cssq.ad.util

import android.os.SystemClock
import android.view.View

fun View.clickDelay(delay: Long = 500L, action: () -> Unit) {
    var last = -delay // lets the first click through whatever the clock reads
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= delay) {
            last = now
            action()
        }
    }
}
