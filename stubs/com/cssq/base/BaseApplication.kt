// Stand-in for the maker's base library (com.cssq.base): application base that keeps the app context.
package com.cssq.base

import android.app.Application

open class BaseApplication : Application() {
    companion object {
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
