/*
 * Base adapter for drag reordering. onItemMove refuses any move that touches a non-draggable
 * position. Otherwise it swaps the backing data, notifies RecyclerView, then reports the move to
 * onItemDragCallback.
 */
package com.renvitec.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * 可拖动排序的 Adapter：[BindView2TouchHelperUtil] 拖动时调用 [onItemMove]
 */
abstract class AbsDragItemAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    interface OnItemDragCallback {
        fun onMove(fromPosition: Int, toPosition: Int)
        fun onSwipe(position: Int) {}
    }

    var onItemDragCallback: OnItemDragCallback? = null

    /** 该位置的项能否被拖动或被换位 */
    open fun isItemDraggable(position: Int): Boolean = true

    /** 交换数据源中两项 */
    protected abstract fun swapData(fromPosition: Int, toPosition: Int)

    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (!isItemDraggable(fromPosition) || !isItemDraggable(toPosition)) return false
        // The data is swapped before notifyItemMoved so the adapter's contents already match the
        // new positions when RecyclerView next asks for them.
        swapData(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        onItemDragCallback?.onMove(fromPosition, toPosition)
        return true
    }
}
