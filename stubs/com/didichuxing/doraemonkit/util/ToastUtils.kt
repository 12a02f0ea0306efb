// Stand-in for DoraemonKit's utilities (com.didichuxing.doraemonkit.util): short toast.
package com.didichuxing.doraemonkit.util

import android.widget.Toast

object ToastUtils {
    fun showShort(text: CharSequence) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show()
    }
}
