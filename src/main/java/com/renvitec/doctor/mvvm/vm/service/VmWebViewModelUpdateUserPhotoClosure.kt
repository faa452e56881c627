/*
 * Shared error callback for photo updates: shows the failure message as a toast and always returns
 * false.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object VmWebViewModelUpdateUserPhotoClosure : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        return false
    }
}
