/*
 * Reflects LCE states through one lazily created dialog and error toasts. Content and error states
 * dismiss the dialog, while loading and empty states do nothing here. showDialog builds the dialog
 * once and returns that same instance afterwards.
 */
package com.renvitec.frame.lce.view

import com.renvitec.frame.R
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.lce.LceEmpty
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.lce.LceLoading
import com.renvitec.frame.lce.LceView
import com.renvitec.frame.toast.showError as toastError
import com.renvitec.frame.toast.showToast
import com.renvitec.frame.utils.getString
import com.lorritor.support.rxintegration.mvp.RxViewInterface

/**
 * description : 弹框视图控制
 */
class LceDialogView : LceView {
    private var dialog: DialogController? = null

    override fun showLoading(lceLoading: LceLoading) {

    }

    override fun showContent() {
        dialog?.dismiss()
    }

    override fun showEmpty(lceEmpty: LceEmpty) {

    }

    /**
     * Toasts only when showToastError is exactly true; null or false only dismisses. errorMsg wins
     * over the resource, so a null errorMsg toasts the messageRes string.
     */
    private fun showErrorToast(lceError: LceError, messageRes: Int) {
        dialog?.dismiss()
        if (lceError.showToastError == true) {
            lceError.errorMsg?.apply {
                toastError(this)
            } ?: showToast(
                RxViewInterface.ToastType.ERROR,
                getString(messageRes)
            )
        }
    }

    override fun showInlineError(lceError: LceError) {
        showErrorToast(lceError, messageRes = R.string.frame_network_is_not_usable)
    }

    override fun showError(lceError: LceError) {
        showErrorToast(lceError, messageRes = R.string.frame_server_data_is_abnormal)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * A null factory leaves dialog null and returns null. This class never resets dialog, so a
     * dismissed dialog is reused.
     */
    fun showDialog(factory: (() -> DialogController)?): DialogController? {
        if (dialog == null) {
            dialog = factory?.let { it() }
        }
        return dialog
    }

    fun isShowing(): Boolean = dialog?.isShowing() ?: false

}
