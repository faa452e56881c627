/*
 * Stateless handler of shape (HttpInfo) -> Boolean that ignores its argument, shows a default
 * toast saying business-card info failed to load, and always returns false.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object VmWebViewModelGetMyCardClosure : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault("名片信息请求失败")
        return false
    }
}
