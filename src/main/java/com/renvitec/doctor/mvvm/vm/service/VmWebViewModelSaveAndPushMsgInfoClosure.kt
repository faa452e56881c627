/*
 * Error callback for the save-and-push request: shows the failure message as a toast, hides the
 * loading indicator, then returns false.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal class VmWebViewModelSaveAndPushMsgInfoClosure(private val dismissLoading: () -> Unit) : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        dismissLoading()
        return false
    }
}
