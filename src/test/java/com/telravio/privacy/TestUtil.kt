package com.telravio.privacy

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.telravio.privacy.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Shared steps of the screen tests. */
fun idle() = ShadowLooper.idleMainLooper()

/** Taps as a user would: after the click throttle (clickDelay) has passed. */
fun tap(view: View) {
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    view.performClick()
    idle()
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Starts the launcher and opens the page of the given bottom-bar tab id (home when null). */
fun startMain(tab: Int? = null): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    tab?.let { tap(activity.findViewById(it)) }
    return activity
}

@Suppress("UNCHECKED_CAST")
fun <F : Fragment> MainActivity.page(tag: String): F = supportFragmentManager.findFragmentByTag(tag) as F
