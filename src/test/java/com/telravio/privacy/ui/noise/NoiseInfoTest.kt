/*
 * Opens the knowledge tab of the main screen, taps each of its three "more" buttons and builds the
 * NoiseInfoActivity each one starts, checking title, picture and the start of the text, then back.
 * It then starts that screen with an index no topic uses, and posts the two feed events on
 * EventBus to check the tab's ad container and ProjectConfig.removeAdFeed.
 */
package com.telravio.privacy.ui.noise

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.page
import com.telravio.privacy.startMain
import com.telravio.privacy.tap
import com.volumeamplifyfy.intelligence.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The knowledge page opens its three topics and follows the feed events. */
@RunWith(RobolectricTestRunner::class)
class NoiseInfoTest {

    /**
     * Takes the intent through create, start and resume.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(NoiseInfoActivity::class.java, intent).setup().get()

    /** Each "more" button opens its topic; back closes it; an unknown index keeps the layout; feed events hide and reload the feed. */
    @Test
    fun opensTopicsAndFollowsFeedEvents() {
        val main = startMain(R.id.tvTabInfo)
        val view = main.page<NoiseInfoFragment>("info").requireView()
        // Each entry pairs the button, the expected title and picture with the start of the
        // expected body text.
        val topics = listOf(
            Triple(R.id.tvNoiseMore, "什么是环境噪音", R.drawable.ic_noise_desc) to "环境噪音是指",
            Triple(R.id.tvTraitMore, "环境噪音的特点", R.drawable.ic_noise_trait) to "1. 无处不在",
            Triple(R.id.tvTypeMore, "环境噪音分类", R.drawable.ic_noise_type) to "1. 工业企业噪声")
        for ((t, body) in topics) {
            tap(view.findViewById(t.first))
            val a = open(shadowOf(main).nextStartedActivity)
            assertEquals(t.second, a.findViewById<TextView>(R.id.tvTitle).text)
            // createdFromResId tells which drawable resource the image view was given.
            assertEquals(t.third, shadowOf(a.findViewById<ImageView>(R.id.ivTopic).drawable).createdFromResId)
            assertTrue(a.findViewById<TextView>(R.id.tvContent).text.startsWith(body))
            tap(a.findViewById(R.id.ivBack))
            assertTrue(a.isFinishing)
        }
        // Index 3 matches none of the three topics, so the title stays empty and no picture is
        // set.
        val other = open(Intent(main, NoiseInfoActivity::class.java).putExtra("INDEX", 3))
        assertEquals("", other.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(null, other.findViewById<ImageView>(R.id.ivTopic).drawable)

        val feed = view.findViewById<FrameLayout>(R.id.flAd)
        EventBus.getDefault().post(RemoveAdStartFeed())
        assertEquals(View.GONE, feed.visibility)
        assertTrue(ProjectConfig.removeAdFeed)
        // Emptied first, so the single child counted below is what the reload adds.
        feed.removeAllViews()
        EventBus.getDefault().post(AddAdStartFeed())
        assertEquals(View.VISIBLE, feed.visibility)
        assertEquals(false, ProjectConfig.removeAdFeed)
        assertEquals(1, feed.childCount)
    }
}
