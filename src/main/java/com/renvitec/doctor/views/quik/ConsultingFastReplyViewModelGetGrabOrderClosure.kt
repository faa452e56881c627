/*
 * Error handler for the grab-order request: it shows the response message as an error toast and
 * returns false.
 */
package com.renvitec.doctor.views.quik

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 * @file ConsultingFastReplyViewModelGetGrabOrderClosure.kt
 * @description 抢单失败弹出错误文本
 */
internal object ConsultingFastReplyViewModelGetGrabOrderClosure : Function1<HttpInfo, Boolean> {
    override fun invoke(p1: HttpInfo): Boolean {
        ToastHelper.showError(p1.message)
        return false
    }
}
