/*
 * Helpers with no shared state beyond the single ClickTracker instance; colour lookup goes through
 * the application context and dp conversion through system display metrics, so neither needs an
 * Activity.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.cssq.base.BaseApplication
import com.volumeamplifyfy.intelligence.R

// Counts button clicks (local only).
class ClickTracker private constructor() {
    var count: Int = 0
        private set

    fun track() {
        count++
    }

    companion object {
        val instance = ClickTracker()
    }
}

object ColorResolver {
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(BaseApplication.app, id)
}

class ConfirmDialog(activity: Activity) : Dialog(activity, R.style.NewADDialogStyle)

// span { text("a"); span("b") { textColor(c) } }
class SpanBuilder {
    internal val builder = SpannableStringBuilder()

    fun text(s: String) {
        builder.append(s)
    }

    fun span(s: String, style: Style.() -> Unit) {
        // start is taken before appending so each style's span covers exactly the new text;
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the colour.
        val start = builder.length
        builder.append(s)
        Style().apply(style).spans.forEach {
            builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class Style {
        internal val spans = ArrayList<Any>()

        fun textColor(color: Int) {
            spans.add(ForegroundColorSpan(color))
        }
    }
}

fun span(block: SpanBuilder.() -> Unit): CharSequence = SpanBuilder().apply(block).builder

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
