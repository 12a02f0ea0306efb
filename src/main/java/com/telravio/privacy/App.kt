/*
 * Runs the base application setup, then initialises Utils with this application.
 */
package com.telravio.privacy

import com.cssq.base.BaseApplication
import com.didichuxing.doraemonkit.util.Utils

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
