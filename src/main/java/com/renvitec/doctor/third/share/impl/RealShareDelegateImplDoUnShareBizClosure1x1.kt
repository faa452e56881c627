/*
 * Callback that ignores its string argument and toasts a saved-to-gallery message.
 */
package com.renvitec.doctor.third.share.impl

import com.renvitec.frame.toast.ToastHelper

/** 保存到相册回调 */
internal object RealShareDelegateImplDoUnShareBizClosure1x1 : (String) -> Unit {
    override fun invoke(it: String) {
        ToastHelper.showDefault("已保存至相册")
    }
}
