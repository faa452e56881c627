/*
 * Handles a failed logout by showing an error toast and returning false to the caller.
 */
package com.renvitec.doctor.presenters.account

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 * Description  退出登录失败后的拦截处理
 */
internal object AccountPresenterLogoutClosure : (HttpInfo) -> Boolean {

    override fun invoke(info: HttpInfo): Boolean {
        ToastHelper.showError("退登失败!")
        return false
    }
}
