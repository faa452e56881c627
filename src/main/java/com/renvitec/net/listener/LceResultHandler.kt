/*
 * Routes loading, content, message and error events for one tag to the registered LceCallback,
 * applying each LceState's flags. handleResult is the gate before a request: it checks
 * connectivity and starts the loading UI.
 */
package com.renvitec.net.listener

import com.blankj.utilcode.util.NetworkUtils
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder

/**
 * LCE事件统一分发器
 */
class LceResultHandler(private val tag: Any?) {
    /**
     * 统一处理网络检测、LCE开始显示
     */
    fun handleResult(lce: LceState, httpResultData: RequestHolder<*>, actionError: ((HttpInfo) -> Boolean)?): Boolean {
        // When offline, the holder is marked cancelled and the error callback receives a fixed
        // network message, with its Boolean result ignored; returning false tells the caller not
        // to proceed.
        if (!NetworkUtils.isConnected()) {
            httpResultData.isCancelled = true
            if (!lce.notStartLce) {
                LceHandlerRegistry.manager?.onNetworkError(tag, lce)
            }
            if (actionError != null) {
                actionError(HttpInfo("网络连接异常"))
            }
            return false
        } else if (!lce.notStartLce) {
            LceHandlerRegistry.manager?.onStartLoading(
                tag,
                lce.showLoadingDialog,
                lce.showListLoading,
                lce.showContentWhenNormalLoading,
                lce.dialogMore,
            )
        }

        return true
    }

    /**
     * 统一显示内容
     */
    fun handleContent(lce: LceState, doNotNeedToShowContent: Boolean) {
        // Any one of the three flags suppresses the content view.
        if (lce.notStartLce || lce.notShowContentWhenSuccess || doNotNeedToShowContent) {
            return
        }

        LceHandlerRegistry.manager?.onShowContent(tag)
    }

    /**
     * 显示信息
     */
    fun showMessage(msg: String?) {
        // Sent regardless of any LceState flag.
        LceHandlerRegistry.manager?.onShowMessage(tag, msg)
    }

    /**
     * 统一处理错误
     */
    fun handleError(lce: LceState, errorMsg: String) {
        if (lce.notStartLce) {
            return
        }

        // 统一显示错误信息
        LceHandlerRegistry.manager?.onError(tag, lce, errorMsg)
    }
}
