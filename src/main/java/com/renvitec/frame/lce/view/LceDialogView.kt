package com.renvitec.frame.lce.view

import com.renvitec.frame.R
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.lce.LceEmpty
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.lce.LceLoading
import com.renvitec.frame.lce.LceView
import com.renvitec.frame.toast.ToastUtils2
import com.renvitec.frame.utils.ResUtils
import com.lorritor.support.rxintegration.mvp.RxViewInterface

/**
 * description : 弹框视图控制
 */
class LceDialogView : LceView {
    private var dialog: DialogController? = null

    override fun showLoading(lceLoading: LceLoading) {

    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    override fun showEmpty(lceEmpty: LceEmpty) {

    }

    private fun showErrorToast(lceError: LceError, messageRes: Int) {
        // Any open dialog is dismissed even when no toast follows.
        dialog?.dismiss()
        if (lceError.showToastError == true) {
            // errorMsg wins over the fixed resource text; the resource text is used only when
            // errorMsg is null.
            lceError.errorMsg?.apply {
                ToastUtils2.showError(this)
            } ?: ToastUtils2.showToast(
                RxViewInterface.ToastType.ERROR,
                ResUtils.getString(messageRes)
            )
        }
    }

    override fun showNetworkError(lceError: LceError) {
        showErrorToast(lceError, messageRes = R.string.frame_network_is_not_usable)
    }

    override fun showServerError(lceError: LceError) {
        showErrorToast(lceError, messageRes = R.string.frame_server_data_is_abnormal)
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * The factory runs only while no dialog is held, so one instance is reused; a null factory
     * leaves it null.
     */
    fun getOrCreateDialog(factory: (() -> DialogController)?): DialogController? {
        if (dialog == null) {
            dialog = factory?.let { it() }
        }
        return dialog
    }

    /**
     * False when no dialog was ever created.
     */
    fun isDialogShowing(): Boolean = dialog?.isShowing() ?: false

}
