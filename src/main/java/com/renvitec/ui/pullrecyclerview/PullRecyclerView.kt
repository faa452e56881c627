/*
 * Turns a downward drag that starts while the list is at its top into a refresh, and uses
 * isRefreshing so that refresh and refreshComplete must alternate. onTouchEvent stores where the
 * pull begins in downY and measures the distance on release. If the distance is long enough it
 * calls refresh, which scrolls to the first item and notifies the listener. Every event is still
 * passed on to RecyclerView's own scrolling.
 */
package com.renvitec.ui.pullrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * 可下拉刷新的 RecyclerView：列表在顶部时下拉超过阈值松手即刷新，也可调用 [refresh] 主动刷新；
 * 刷新结束后调用 [refreshComplete]
 */
class PullRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface LoadingListener {
        fun onRefresh()
    }

    private var loadingListener: LoadingListener? = null
    /**
     * 64 dp in pixels, for example 192 px at density 3.
     */
    private val pullThreshold = (64 * context.resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Raw Y where the current pull began. -1 means no pull is being tracked because the list was
     * not at its top.
     */
    private var downY = -1f

    var isRefreshing = false
        private set

    fun initPullRefreshListener(listener: LoadingListener?) {
        loadingListener = listener
    }

    /** 主动刷新：正在刷新时不重复触发 */
    fun refresh() {
        if (isRefreshing) return
        isRefreshing = true
        scrollToPosition(0)
        loadingListener?.onRefresh()
    }

    fun refreshComplete() {
        isRefreshing = false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = if (canScrollVertically(-1)) -1f else e.rawY
            // A gesture that began mid-list starts counting once the list reaches the top, so
            // scrolling up and then pulling further still triggers a refresh.
            MotionEvent.ACTION_MOVE -> if (downY < 0 && !canScrollVertically(-1)) downY = e.rawY
            MotionEvent.ACTION_UP -> {
                val pulled = if (downY < 0) 0f else e.rawY - downY
                downY = -1f
                // Example at density 3, with the touch slop below 192: down at rawY 500 and up at
                // 750 gives 250 > 192, so it refreshes if the list is still at its top.
                if (pulled > maxOf(pullThreshold, touchSlop) && !canScrollVertically(-1)) refresh()
            }
            MotionEvent.ACTION_CANCEL -> downY = -1f
        }
        return super.onTouchEvent(e)
    }
}
