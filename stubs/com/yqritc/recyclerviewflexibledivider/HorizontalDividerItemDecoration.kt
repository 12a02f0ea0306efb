// Stand-in for recyclerview-flexibledivider (com.yqritc): spaces rows by a size and draws a drawable in the gap.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(
    private val size: Int,
    private val drawable: Drawable?
) : RecyclerView.ItemDecoration() {

    /**
     * Context is unused, so with no drawable() nothing is painted, where the library paints the
     * theme's list divider.
     */
    @Suppress("UNUSED_PARAMETER")
    class Builder(context: Context?) {
        private var size = 0
        private var drawable: Drawable? = null
        fun size(px: Int): Builder = apply { size = px }
        fun drawable(d: Drawable): Builder = apply { drawable = d }
        /**
         * With no size() there is no gap, where the library uses the drawable's intrinsic height.
         */
        fun build(): HorizontalDividerItemDecoration = HorizontalDividerItemDecoration(size, drawable)
    }

    // True for a row that has a following row (no gap after the last one).
    private fun hasGap(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasGap(view, parent)) size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGap(child, parent)) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
            d.draw(c)
        }
    }
}
