package com.renvitec.ui.dividers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格分割线：列间距 horizontalSpan，行间距 verticalSpan；showLastLine 为 false 时最后一行下方不留
 */
class GridDividerItemDecoration private constructor(
    private val color: Int, private val horizontalSpan: Int, private val verticalSpan: Int,
    private val showLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = this@GridDividerItemDecoration.color }

    /**
     * Non-grid layout managers count as one column, so every item is column 0 with no left or
     * right offset.
     */
    private fun spanCount(parent: RecyclerView) = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        val span = spanCount(parent)
        val column = pos % span
        val count = parent.adapter?.itemCount ?: 0
        // Compares row indexes. Example: with span 3 and 7 items, last index 6 is in row 2, so
        // only position 6 is in the last row.
        val lastRow = pos / span == (count - 1) / span
        // The split gives every column the same total width loss. Example: with span 3 and
        // horizontalSpan 30, columns get (0,20), (10,10) and (20,0), and each adjacent right+left
        // pair sums to 30.
        outRect.left = column * horizontalSpan / span
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / span
        outRect.bottom = if (lastRow && !showLastLine) 0 else verticalSpan
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val r = Rect()
            parent.getDecoratedBoundsWithMargins(child, r)
            // Fills the bottom strip and the right strip of each child's decorated area.
            c.drawRect(r.left.toFloat(), child.bottom.toFloat(), r.right.toFloat(), r.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        private var color = 0
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var showLastLine = true

        fun setColorResource(@ColorRes id: Int) = apply { color = ContextCompat.getColor(context, id) }
        fun setHorizontalSpan(@DimenRes id: Int) = apply { horizontalSpan = context.resources.getDimensionPixelSize(id) }
        fun setVerticalSpan(@DimenRes id: Int) = apply { verticalSpan = context.resources.getDimensionPixelSize(id) }
        fun setShowLastLine(show: Boolean) = apply { showLastLine = show }
        fun build() = GridDividerItemDecoration(color, horizontalSpan, verticalSpan, showLastLine)
    }
}
