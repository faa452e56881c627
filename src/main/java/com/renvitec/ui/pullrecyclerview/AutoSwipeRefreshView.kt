/*
 * Extends SwipeRefreshLayout so a refresh can be started from code: refresh turns on the spinner,
 * then runs action.
 */
package com.renvitec.ui.pullrecyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 *
 * Description:
 * 扩展 SwipeRefreshView， 实现可手动激活刷新动作。
 */
class AutoSwipeRefreshView(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    var action: (() -> Unit)? = null

    /**
     * 自动下拉刷新
     */
    fun refresh(){
        isRefreshing = true
        // With no action set, only the spinner shows.
        action?.invoke()
    }

}
