package com.renvitec.ui.pullrecyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距（透明）：列间距 spacing，行间距 rowSpacing；第一行上方与最后一行下方不留
 */
class GridDividerItemDecoration(private val spacing: Int, private val rowSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = pos % span
        outRect.left = column * spacing / span
        outRect.right = spacing - (column + 1) * spacing / span
        // Only items past the first row get rowSpacing above them. Example: with span 4, positions
        // 0–3 get 0.
        outRect.top = if (pos >= span) rowSpacing else 0
    }
}
