/*
 * Error handler that toasts the HttpInfo message and returns false for every error.
 */
package com.renvitec.doctor.third.share.impl

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/** 错误回调 */
internal object RealShareDelegateImplDoUnShareBizClosure2 : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        return false
    }
}
