package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/** Shows the error message and leaves the error unhandled. */
internal object VmWebViewModelRecipeDetailClosure : ((HttpInfo) -> Boolean) {
    override fun invoke(it: HttpInfo) = handleError(it)
    private fun handleError(it: HttpInfo): Boolean {
        // ToastHelper gets the raw message from the info.
        ToastHelper.showError(it.message)
        // Returning false leaves the error unhandled, so the caller's own error handling still
        // runs after the toast.
        return false
    }
}
