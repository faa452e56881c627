/*
 * Process-wide holder for the single LCE callback and the HTTP error-code interceptor list. Each
 * setter replaces the previous value; both stay null until set, and while the callback is null
 * LceResultHandler skips every UI callback.
 */
package com.renvitec.net.listener

import com.renvitec.net.base.DialogOptions
import com.renvitec.net.base.LceListLoading
import com.renvitec.net.base.LceState

object LceHandlerRegistry {

    /**
     * Public var, so it can also be assigned directly without setLceResultHandler.
     */
    var manager: LceCallback? = null
    private var interceptors: List<HttpInterceptor>? = null

    fun getInterceptors(): List<HttpInterceptor>? = interceptors

    fun setLceResultHandler(manager: LceCallback) {
        this.manager = manager
    }

    fun setInterceptors(listDataInterceptor: List<HttpInterceptor>) {
        this.interceptors = listDataInterceptor
    }

    interface LceCallback {
        fun onStartLoading(
            tag: Any?,
            showLoadingDialog: Boolean,
            showListPullLoading: LceListLoading,
            showContentWhenNormalLoading: Boolean,
            dialogMore: DialogOptions?,
        )

        fun onShowContent(tag: Any?)

        fun onShowMessage(tag: Any?, msg: String?)

        fun onError(tag: Any?, lce: LceState, errorMsg: String)

        fun onNetworkError(tag: Any?, lce: LceState)
    }
}
