/*
 * Starts the main activity under Robolectric and checks that the home screen shows 最大. It then
 * clicks each bottom-bar tab and asserts that the fragment under that tab's tag is visible,
 * printing the visible texts along the way.
 */
package com.telravio.privacy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.volumeamplifyfy.intelligence.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher starts and each bottom-bar tab shows its page. Prints the texts the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Walks depth first, so texts come out in child order, and a hidden ViewGroup hides its whole
     * subtree even if its children are visible.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsAndOpensEachPage() {
        val activity = startMain()
        val root = activity.findViewById<View>(android.R.id.content)
        println("Main screen: " + texts(root).joinToString(" | "))
        assertTrue(texts(root).contains("最大"))
        val pages = mapOf(R.id.tvTabNoise to "noise", R.id.tvTabInfo to "info", R.id.tvTabMine to "mine", R.id.tvTabHome to "home")
        // Entries follow the map's insertion order, so home is clicked last, after the other pages
        // have been shown.
        for ((tab, tag) in pages) {
            activity.findViewById<View>(tab).performClick()
            val page = activity.supportFragmentManager.findFragmentByTag(tag)!!
            assertTrue(tag, page.isVisible)
            println("Page $tag: " + texts(page.requireView()).joinToString(" | "))
        }
    }
}
