/*
 * Spaces and paints dividers in a linear list. getItemOffsets reserves dividerWidth after every
 * item except the last, along the list's direction, and adds the first and last margins. onDraw
 * fills the gap below or to the right of each visible child with the paint's color. The setters
 * return this so calls can be chained, and their values are read at the next layout or draw.
 */
package com.renvitec.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性列表的项间分割：项与项之间 dividerWidth 像素（按列表方向），首项前留 firstMargin，末项后留 lastMargin
 */
class RecyclerViewItemDivider : RecyclerView.ItemDecoration() {
    private var dividerWidth = 0
    private var firstMargin = 0
    private var lastMargin = 0
    private val paint = Paint()

    fun setDividerColor(color: Int) = apply { paint.color = color }
    fun setDividerWith(width: Int) = apply { dividerWidth = width }
    fun setFirstMargin(margin: Int) = apply { firstMargin = margin }
    fun setLastMargin(margin: Int) = apply { lastMargin = margin }

    private fun isVertical(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val start = if (pos == 0) firstMargin else 0
        // Example with 3 items: item 0 gets firstMargin before and dividerWidth after, item 1 gets
        // 0 and dividerWidth, and item 2 gets 0 and lastMargin. A single item gets both margins.
        val end = if (pos == last) lastMargin else dividerWidth
        if (isVertical(parent)) outRect.set(0, start, 0, end) else outRect.set(start, 0, end, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is painted for zero width or a color of 0, but the offsets still apply.
        if (dividerWidth <= 0 || paint.color == 0) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The last item has lastMargin instead of a divider, so no bar is painted after it.
            if (parent.getChildAdapterPosition(child) >= last) continue
            if (isVertical(parent)) {
                // The bar fills the offset just below the child: dividerWidth px tall and as wide
                // as the child.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + dividerWidth).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + dividerWidth).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
