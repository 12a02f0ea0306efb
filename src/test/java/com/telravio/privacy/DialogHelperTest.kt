/*
 * Opens each DialogHelper dialog on a started main activity and checks its content and buttons.
 * Every callback appends a label to calls, and the last assertion compares the whole list in
 * order. A callback that fires twice, fires on cancel or never fires therefore shows up there.
 * Taps go through tap, which idles the main looper first so the click throttle lets them through.
 */
package com.telravio.privacy

import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.volumeamplifyfy.intelligence.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.DialogHelper
import java.util.concurrent.TimeUnit

/** DialogHelper's dialogs as their callers open them. */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    /**
     * Only dialog callbacks add entries, in the order the taps happen.
     */
    private val calls = mutableListOf<String>()

    private fun Dialog.tapOn(id: Int) = tap(findViewById(id))
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text
    private fun Dialog.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Each dialog opens with its content and routes its buttons. */
    @Test
    fun dialogsRouteTheirButtons() {
        val a = startMain()
        var d = DialogHelper.showEditNameDialog("rec1", a) { calls += "name:$it" }
        assertEquals("rec1", d.text(R.id.editContext).toString())
        // An empty name is refused with a toast and the dialog stays open. Only the second
        // confirm, with rec2, reaches the callback.
        d.findViewById<EditText>(R.id.editContext).setText("")
        d.tapOn(R.id.tvConfirm)
        assertEquals("不能为空", lastToast())
        assertTrue(d.isShowing)
        d.findViewById<EditText>(R.id.editContext).setText("rec2")
        d.tapOn(R.id.tvConfirm)
        assertFalse(d.isShowing)
        // Cancel closes this dialog without calling back, so no name:x entry appears.
        d = DialogHelper.showEditNameDialog("x", a) { calls += "name:$it" }
        d.tapOn(R.id.tvCancel)
        assertFalse(d.isShowing)

        // Cancel adds nothing here. Only the confirm on the second delete dialog adds del.
        DialogHelper.showRecordDeleteDialog(a) { calls += "del" }.tapOn(R.id.tvCancel)
        DialogHelper.showRecordDeleteDialog(a) { calls += "del" }.tapOn(R.id.tvConfirm)

        d = DialogHelper.showGuideDialog(a, { calls += "start" }, { calls += "close" })
        // The guide dialog puts exactly one view into its ad container when it opens.
        assertEquals(1, d.findViewById<FrameLayout>(R.id.flAdContainer).childCount)
        // Before each idled second the close icon is still hidden. Each second lowers the
        // countdown text to 2, then 1, then 0, and the icon appears only once 0 shows.
        for (n in listOf("2", "1", "0")) {
            assertFalse(d.shown(R.id.ivClose))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(n, d.text(R.id.tvCountdown))
        }
        assertTrue(d.shown(R.id.ivClose))
        d.tapOn(R.id.ivClose)
        // A second guide dialog is left through its start button, so calls gets close then start.
        DialogHelper.showGuideDialog(a, { calls += "start" }, { calls += "close" }).tapOn(R.id.tvStart)

        d = DialogHelper.showContactServiceDialog(a)
        assertEquals("官方客服QQ：10000", d.text(R.id.tv_qq))
        d.tapOn(R.id.bt_commit)
        // The copy button puts only the number, without its label, on the clipboard. It then
        // toasts and closes the dialog.
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10000", clip.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", lastToast())
        assertFalse(d.isShowing)

        d = DialogHelper.showNotificationDialog(a) { calls += "open" }
        assertEquals("允许智能音量控制器使用通知权限以获取相关的音频/歌曲信息", d.text(R.id.tvContent))
        d.tapOn(R.id.tvOpen)
        // Open calls back on the first dialog. The second dialog's cancel only closes it.
        d = DialogHelper.showNotificationDialog(a) { calls += "open" }
        d.tapOn(R.id.tvCancel)
        assertFalse(d.isShowing)

        d = DialogHelper.showAudioSavePermissionDialog(a) { calls += "audio" }
        // The content is styled text with exactly one colour span, and that span covers 麦克风.
        val s = d.text(R.id.tvContent) as Spanned
        val span = s.getSpans(0, s.length, ForegroundColorSpan::class.java).single()
        assertEquals("麦克风", s.substring(s.getSpanStart(span), s.getSpanEnd(span)))
        // 0xFFF44B9D is a Long literal in Kotlin, so toInt gives the signed ARGB int that the span
        // holds.
        assertEquals(0xFFF44B9D.toInt(), span.foregroundColor)
        d.tapOn(R.id.tvConfirm)

        // Cancel runs onCancel rather than the trailing confirm lambda, and closes the dialog.
        d = DialogHelper.showCommonConfirmDialog(a, "t", "c", onCancel = { calls += "cancel" }) { calls += "ok" }
        d.tapOn(R.id.tv_cancel)
        assertFalse(d.isShowing)

        // The audio permission row shows only while RECORD_AUDIO is not granted. Granting it on
        // the application's shadow hides the row in the next dialog.
        assertTrue(DialogHelper.showPermissionTipsDialog(a, 0).shown(R.id.llAudioPermission))
        shadowOf(a.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertFalse(DialogHelper.showPermissionTipsDialog(a, 0).shown(R.id.llAudioPermission))

        // Expected order: the rec2 confirm, the delete confirm, guide close, guide start,
        // notification open, audio confirm, then the common dialog's cancel.
        assertEquals(listOf("name:rec2", "del", "close", "start", "open", "audio", "cancel"), calls)
    }
}
