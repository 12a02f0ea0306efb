// Stand-in for DoraemonKit's utilities (com.didichuxing.doraemonkit.util): holds the app context.
package com.didichuxing.doraemonkit.util

import android.app.Application

object Utils {
    private lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }

    fun getApp(): Application = app
}
