/*
 * Success callback for the save-and-push request: hides the loading indicator first, then shows a
 * fixed toast saying the content was sent.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.SuccessResponse
import com.renvitec.frame.toast.ToastHelper

internal class VmWebViewModelSaveAndPushMsgInfoClosure2(private val dismissLoading: () -> Unit) : (SuccessResponse) -> Unit {
    override fun invoke(it: SuccessResponse) {
        dismissLoading()
        ToastHelper.showDefault("内容发送成功")
    }
}
