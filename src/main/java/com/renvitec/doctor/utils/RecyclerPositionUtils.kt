/*
 * Finds the adapter positions of the first and last visible rows of a RecyclerView. A
 * LinearLayoutManager answers directly through its own lookups; a second branch scans attached
 * children against itemHeightPx, and any other manager yields [-1, -1].
 */
package com.renvitec.doctor.utils

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表可见位置计算。
 *
 */
object RecyclerPositionUtils {
    /**
     * 获取可视区域的首尾可视位置。
     * @param itemHeightPx 条目高度（像素值）
     * @return 首个和尾部可见行位置数组。
     */
    fun getVisibleItemPositions(recyclerView: RecyclerView, itemHeightPx: Int): Array<Int> {
        //获取布局管理器
        val layoutManager = recyclerView.layoutManager
        //确定RecyclerView的Layout
        if (layoutManager is LinearLayoutManager) {
            // Both lookups return RecyclerView.NO_POSITION (-1) when nothing is visible, for
            // example with an empty adapter.
            val firstVisibleItemPosition: Int = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisibleItemPosition: Int = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            return arrayOf<Int>(firstVisibleItemPosition, lastVisibleItemPosition)
        } else if (layoutManager is GridLayoutManager) {
            var firstShow = -1
            var lastShow = -1
            for (i in recyclerView.childCount downTo 0) {
                // Index i - 1 walks children from last to first; at i == 0 it is -1, for which
                // getChildAt gives null and the null checks skip it.
                val child: View? = recyclerView.getChildAt(i - 1)
                Log.d("FindPosInRecycle", "top =" + child?.getTop().toString() + " | bottom==" + child?.getBottom())
                // With measuredHeight 1000 and itemHeightPx 100, a child spanning 920 to 1020
                // counts as last because 920 >= 900 and 1020 < 1100.
                if (child != null && child.top >= recyclerView.measuredHeight - itemHeightPx &&
                    child.bottom < recyclerView.measuredHeight + itemHeightPx) {
                    lastShow = recyclerView.getChildAdapterPosition(child)
                }
                // In the same example a child spanning -50 to 60 counts as first; since the scan
                // runs bottom to top, the topmost matching child is written last and kept.
                if (child != null && child.top > -itemHeightPx &&
                    child.bottom <= itemHeightPx) {
                    firstShow = recyclerView.getChildAdapterPosition(child)
                }
            }
            return arrayOf<Int>(lastShow, firstShow)
        } else {
            return arrayOf<Int>(-1, -1)
        }
    }
}
