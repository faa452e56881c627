/*
 * Horizontal bar of BottomBarItem views where currentItem is the single selected index and
 * setCurrentItem is the one path that changes it. Item clicks and ViewPager2 page changes both
 * call it. It moves the pager, without animation, only when the pager's page differs, so the two
 * never loop. The listener hears every selection, including the first item chosen automatically
 * when it is added.
 */
package com.renvitec.ui.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * 底部导航栏：横向排列 [BottomBarItem]，点击切换选中项；绑定 ViewPager2 后两者联动
 */
class BottomBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(item: BottomBarItem, previousPosition: Int, currentPosition: Int)
    }

    private val items = ArrayList<BottomBarItem>()
    private var viewPager: ViewPager2? = null
    private var listener: OnItemSelectedListener? = null
    /**
     * -1 means no item is selected; it returns to -1 after removeAllItems.
     */
    var currentItem = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun getItems(): List<BottomBarItem> = items

    fun addItem(item: BottomBarItem) {
        val position = items.size
        items.add(item)
        addView(item)
        // Captures the index at add time; items are only appended or all cleared, so the index
        // stays valid.
        item.setOnClickListener { setCurrentItem(position) }
        // The first added item is selected at once, which fires the listener if one is already
        // set.
        if (currentItem < 0) setCurrentItem(0)
    }

    fun removeAllItems() {
        items.clear()
        removeAllViews()
        currentItem = -1
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun setViewPager(pager: ViewPager2?) {
        viewPager = pager
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skipping the current index avoids notifying the listener a second time for a
                // page change this bar just caused.
                if (position != currentItem) setCurrentItem(position)
            }
        })
    }

    /** 选中第 position 项；重复选中同一项也会回调（可用于"再点一次刷新"） */
    fun setCurrentItem(position: Int) {
        // Out-of-range positions, including any call before items exist, are ignored without
        // notifying.
        if (position !in items.indices) return
        val previous = currentItem
        currentItem = position
        items.forEachIndexed { i, it -> it.setStatus(i == position) }
        if (viewPager != null && viewPager?.currentItem != position) viewPager?.setCurrentItem(position, false)
        listener?.onItemSelected(items[position], previous, position)
    }
}
