package com.renvitec.ui.dividers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向分割线：画在每项下方，左右按 margin 留白
 */
class HorizontalDividerItemDecoration(builder: Builder) : FlexibleDividerDecoration(builder) {

    override fun offsets(outRect: Rect) = outRect.set(0, 0, 0, size)

    override fun bounds(parent: RecyclerView, child: View): Rect {
        // Starts below the child's bottom margin, so the line lands in the offset area rather than
        // over the margin.
        val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
        return Rect(child.left + marginStart, top, child.right - marginEnd, top + size)
    }

    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        fun build() = HorizontalDividerItemDecoration(this)
    }
}
