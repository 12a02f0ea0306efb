// Stand-in for the maker's base library (com.cssq.base): short toast.
package com.cssq.base.util

import android.widget.Toast
import com.cssq.base.BaseApplication

object ToastUtil {
    fun showShort(msg: String) {
        Toast.makeText(BaseApplication.app, msg, Toast.LENGTH_SHORT).show()
    }
}
