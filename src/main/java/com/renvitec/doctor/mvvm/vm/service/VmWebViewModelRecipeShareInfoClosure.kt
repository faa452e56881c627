package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/** Shows the error message and leaves the error unhandled. */
internal object VmWebViewModelRecipeShareInfoClosure : ((HttpInfo) -> Boolean) {
    override fun invoke(it: HttpInfo) = handleError(it)
    private fun handleError(it: HttpInfo): Boolean {
        // Only the message is shown, and the info is not changed.
        ToastHelper.showError(it.message)
        // Returning false leaves further error handling to the caller.
        return false
    }
}
