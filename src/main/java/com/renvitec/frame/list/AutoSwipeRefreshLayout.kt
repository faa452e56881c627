/*
 * A SwipeRefreshLayout that code can drive: startRefresh and stopRefresh only toggle the spinner,
 * while refresh also runs action.
 */
package com.renvitec.frame.list

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class AutoSwipeRefreshLayout(context: Context, attrs: AttributeSet? = null) :
        SwipeRefreshLayout(context, attrs),
        AutoRefreshable {


    override fun startRefresh() {
        isRefreshing = true
    }

    override fun stopRefresh() {
        isRefreshing = false
    }

    /**
     * Shows the spinner even when action is null.
     */
    override fun refresh() {
        isRefreshing = true
        action?.invoke()
    }


    var action: (() -> Unit)? = null
}
