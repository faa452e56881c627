/*
 * Success callback that ignores the returned data and toasts a sent-success message.
 */
package com.renvitec.doctor.third.share.impl

import com.renvitec.frame.toast.ToastHelper

/** 成功回调 */
internal object RealShareDelegateImplDoUnShareBizClosure3 : (Any) -> Unit {
    override fun invoke(it: Any) {
        ToastHelper.showDefault("发送成功")
    }
}
