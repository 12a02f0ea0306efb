// Stand-in for the ad service (com.cssq.ad): a plain feed placeholder and a rewarded video that "plays" at once.
package com.cssq.ad

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.cssq.base.config.ProjectConfig

internal object AdStandIn {
    // Puts one placeholder view into the container, replacing what it held.
    fun feed(container: ViewGroup) {
        if (ProjectConfig.removeAdFeed) return
        container.removeAllViews()
        val placeholder = TextView(container.context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
            setPadding(0, 24, 0, 24)
        }
        container.addView(placeholder, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun rewardVideo(reward: () -> Unit, onDismiss: () -> Unit) {
        reward()
        onDismiss()
    }
}
