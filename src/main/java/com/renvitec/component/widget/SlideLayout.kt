/*
 * Hosts a ViewPager that fills the layout and shows one page per data item. Each page is built by
 * the supplied ItemViewFactory, which also receives the shared views SparseArray for keeping page
 * views. While canPlaying is true and the layout is attached to a window, the next runnable moves
 * forward one page every 3000 ms and wraps from the last page to the first. Setting canPlaying,
 * calling setData and attaching to a window all go through schedule, and detaching cancels the
 * pending step.
 */
package com.renvitec.component.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 可左右滑动的分页: 每页由 [ItemViewFactory] 创建 (按页缓存), canPlaying 时自动翻页
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface ItemViewFactory<T> {
        fun createView(context: Context?, views: SparseArray<View>, viewIndex: Int, data: T): View
    }

    /**
     * Turning this off cancels the pending page step at once; turning it on restarts the 3 s
     * countdown from zero.
     */
    var canPlaying: Boolean = true
        set(value) {
            field = value
            schedule()
        }

    private val pager = ViewPager(context)
    private val views = SparseArray<View>()
    private val next = Runnable {
        val count = pager.adapter?.count ?: 0
        // With 3 pages, page 2 wraps to (2 + 1) % 3 = 0. With 0 or 1 page the index is left alone,
        // but the timer still reschedules itself.
        if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
        schedule()
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun <T> setData(data: List<T>?, factory: ItemViewFactory<T>) {
        val list = data ?: emptyList()
        // Cleared so the factory starts each new list with an empty cache rather than views kept
        // for the previous list.
        views.clear()
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = list.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = factory.createView(context, views, position, list[position])
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        schedule()
    }

    private fun schedule() {
        removeCallbacks(next)
        // Always removes first, so repeated calls never stack several pending steps.
        if (canPlaying && isAttachedToWindow) postDelayed(next, 3000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
