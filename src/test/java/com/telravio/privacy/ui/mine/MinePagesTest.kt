package com.telravio.privacy.ui.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.telravio.privacy.lastToast
import com.telravio.privacy.latestDialog
import com.telravio.privacy.idle
import com.telravio.privacy.startMain
import com.telravio.privacy.tap
import com.telravio.privacy.ui.web.WebViewActivity
import com.volumeamplifyfy.intelligence.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** About, agreements and feedback as the mine page opens them. */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest {

    private var host: Activity? = null

    /** Starts the activity the last tap in [from] asked for, and returns it. */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun open(row: Int): Activity = startMain(R.id.tvTabMine).let { tap(it.findViewById(row)); next(it) }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the record number: copies it bare, toasts and opens the filing page. */
    private fun checkRecord(a: Activity, id: Int) {
        assertEquals("备案号：待备案", a.text(id))
        tap(a.findViewById(id))
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("待备案", clip.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", lastToast())
        assertWeb(a, "https://beian.miit.gov.cn/")
    }

    /** The next page is the web page, loading [url]; back closes it. */
    private fun assertWeb(from: Activity, url: String) {
        val web = next(from) as WebViewActivity
        assertEquals(url, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        tap(web.findViewById(R.id.ivBack))
        assertTrue(web.isFinishing)
    }

    /** About shows version, channel, app name and the record number. */
    @Test
    fun about() {
        val a = open(R.id.llAbout)
        assertEquals(listOf("V1.0.0", "official", "智能音量控制器"), listOf(R.id.versionText, R.id.channelText, R.id.appNameText).map { a.text(it) })
        checkRecord(a, R.id.recordText)
    }

    /** Agreements shows the name and record number, and opens the agreement and policy pages. */
    @Test
    fun agreements() {
        val a = open(R.id.llAgreement)
        assertEquals("智能音量控制器", a.text(R.id.nameText))
        checkRecord(a, R.id.fillingNumberText)
        tap(a.findViewById(R.id.agreementLayoutOne))
        assertWeb(a, "https://example.com/user_agreement.html")
        tap(a.findViewById(R.id.agreementLayoutTwo))
        assertWeb(a, "https://example.com/privacy_policy.html")
    }

    private fun fill(a: Activity, content: String, contact: String) {
        a.findViewById<EditText>(R.id.etContent).setText(content)
        a.findViewById<EditText>(R.id.contactEditText).setText(contact)
        tap(a.findViewById(R.id.commitButton))
    }

    private val kept get() = File(host!!.filesDir, "feedback.txt")

    /** Feedback: counter, type choice, confirm, the service keeps it, thanks and closes. */
    @Test
    fun feedback() {
        val a = open(R.id.llFeedback).also { host = it }
        tap(a.findViewById(R.id.srlSelectType))
        tap(latestDialog().findViewById(R.id.llType3))
        tap(latestDialog().findViewById(R.id.tvSubmit))
        assertEquals("问题反馈", a.text(R.id.selectTypeText))
        fill(a, "太小声", "12345")
        assertEquals("3/100", a.text(R.id.inputCountText))
        tap(latestDialog().findViewById(R.id.tv_sure))
        for (i in 1..200) { if (a.isFinishing) break; Thread.sleep(5); idle() }
        assertTrue(a.isFinishing)
        assertEquals("感谢您的反馈", lastToast())
        assertEquals("太小声\t12345\n", kept.readText())
    }

    /** Empty text or contact toasts and does not submit; refusing the confirm leaves the form. */
    @Test
    fun feedbackValidation() {
        val a = open(R.id.llFeedback).also { host = it }
        fill(a, "", "12345")
        assertEquals("请输入反馈的问题或建议", lastToast())
        fill(a, "太小声", "")
        assertEquals("请输入联系方式", lastToast())
        fill(a, "太小声", "12345")
        val d = latestDialog()
        tap(d.findViewById(R.id.tv_cancel))
        assertFalse(d.isShowing || a.isFinishing || kept.exists())
        assertEquals("太小声", a.text(R.id.etContent))
    }
}
