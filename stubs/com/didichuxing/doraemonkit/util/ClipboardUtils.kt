// Stand-in for DoraemonKit's utilities (com.didichuxing.doraemonkit.util): clipboard copy.
package com.didichuxing.doraemonkit.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    fun copyText(text: CharSequence) {
        val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, text))
    }
}
