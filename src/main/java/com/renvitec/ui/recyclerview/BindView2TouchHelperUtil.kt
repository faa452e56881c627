/*
 * Builds an ItemTouchHelper whose callback lets the draggable items of an AbsDragItemAdapter be
 * dragged in all four directions, and hands each move to the adapter's onItemMove. The helper is
 * attached to the given RecyclerView and returned, or null is returned when either argument is
 * null. Swiping is not enabled.
 */
package com.renvitec.ui.recyclerview

import android.view.HapticFeedbackConstants
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 给 RecyclerView 绑定长按拖动排序（上下左右均可），拖动交给 [AbsDragItemAdapter.onItemMove]
 */
object BindView2TouchHelperUtil {

    /**
     * @param hapticFeedback 开始拖动时是否震动反馈
     */
    @JvmStatic
    fun bind(recyclerView: RecyclerView?, adapter: AbsDragItemAdapter<*>?, hapticFeedback: Boolean): ItemTouchHelper? {
        if (recyclerView == null || adapter == null) return null
        val helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int {
                val pos = holder.bindingAdapterPosition
                // Zero flags block dragging for items the adapter marks non-draggable and for
                // holders that no longer have an adapter position.
                if (pos == RecyclerView.NO_POSITION || !adapter.isItemDraggable(pos)) return 0
                val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                // Swipe flags are 0, so onSwiped is never triggered.
                return makeMovementFlags(drag, 0)
            }

            // Returning false leaves the item in place. True tells ItemTouchHelper that the
            // adapter has moved it.
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean =
                adapter.onItemMove(from.bindingAdapterPosition, to.bindingAdapterPosition)

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}

            override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(holder, actionState)
                // The drag state arrives here once, when a long press starts a drag.
                if (hapticFeedback && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    holder?.itemView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
            }
        })
        helper.attachToRecyclerView(recyclerView)
        return helper
    }
}
