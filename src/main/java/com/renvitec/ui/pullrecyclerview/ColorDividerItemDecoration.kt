package com.renvitec.ui.pullrecyclerview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.ui.utils.getColorByComDivider

/**
 * 列表统一分割线：每项下方一条 [size] 像素高的线，最后一项不画
 */
class ColorDividerItemDecoration @JvmOverloads constructor(
    color: Int = getColorByComDivider(),
    private val size: Int = 1
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // The range excludes both NO_POSITION (-1) and the last item. Example: with 4 items,
        // positions 0–2 get size px and position 3 gets none.
        outRect.set(0, 0, 0, if (position in 0 until last) size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in 0 until last) continue
            val top = child.bottom.toFloat()
            // The line spans the list width inside its padding, not just the child's width.
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
        }
    }
}
