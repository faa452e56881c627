/*
 * Turns network-layer state callbacks into calls on an LceView and ignores any other target.
 * Loading flags are packed into LceLoading, a plain message into LceEmpty, and errors into
 * LceError once the dialog and container choices are resolved.
 */
package com.renvitec.frame.lce

import android.text.TextUtils
import com.renvitec.net.base.DialogOptions
import com.renvitec.net.base.LceListLoading
import com.renvitec.net.base.LceState
import com.renvitec.net.listener.LceHandlerRegistry

/**
 * 状态接口的回调接入 View
 */
class LceResultAdapter : LceHandlerRegistry.LceCallback {
    override fun onShowContent(view: Any?) {
        if (view is LceView) view.showContent()
    }

    override fun onShowMessage(view: Any?, message: String?) {
        if (view is LceView) view.showEmpty(LceEmpty(message))
    }

    override fun onStartLoading(
        view: Any?,
        isShowLoading: Boolean,
        showListPullLoading: LceListLoading,
        showContentWhenNormalLoading: Boolean,
        dialogMore: DialogOptions?
    ) {
        if (view is LceView)
            view.showLoading(LceLoading(isShowLoading, showContentWhenNormalLoading, showListPullLoading, dialogMore))
    }

    override fun onError(view: Any?, lce: LceState, errorMsg: String) {
        if (view is LceView) {
            // With dialog loading, the container flag comes from dialogMore, and a null dialogMore
            // counts as false; otherwise it comes from the normal-loading flag.
            val showContainer = if (lce.showLoadingDialog) lce.dialogMore?.isErrorContainerShow
                ?: false else lce.isErrorContainerShowByNormal
            // A shown container suppresses the dialog error. Example: showLoadingDialog true and
            // dialogMore null give container false and dialog true, which stays true because
            // canCancel is not false. A non-empty errorWarn replaces errorMsg.
            val showDialog = if (showContainer) false else lce.showLoadingDialog
            view.showError(
                LceError(
                    showContainer,
                    lce.showListLoading,
                    if (lce.dialogMore?.canCancel == false) false else showDialog,
                    if (TextUtils.isEmpty(lce.errorWarn)) errorMsg else lce.errorWarn
                )
            )
        }
    }

    /**
     * Makes the same container choice as onError, but the dialog flag passes through unchanged and
     * no message is set.
     */
    override fun onNetworkError(view: Any?, lce: LceState) {
        if (view is LceView)
            view.showInlineError(
                LceError(
                    if (lce.showLoadingDialog) lce.dialogMore?.isErrorContainerShow
                        ?: false else lce.isErrorContainerShowByNormal,
                    lce.showListLoading, lce.showLoadingDialog, null
                )
            )
    }
}
