package com.renvitec.ui.dividers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 竖向分割线：画在每项右侧，上下按 margin 留白
 */
class VerticalDividerItemDecoration(builder: Builder) : FlexibleDividerDecoration(builder) {

    override fun offsets(outRect: Rect) = outRect.set(0, 0, size, 0)

    override fun bounds(parent: RecyclerView, child: View): Rect {
        // Starts past the child's right margin, so the line lands in the offset area rather than
        // over the margin.
        val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin
        return Rect(left, child.top + marginStart, left + size, child.bottom - marginEnd)
    }

    class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
        fun build() = VerticalDividerItemDecoration(this)
    }
}
