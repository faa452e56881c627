/*
 * Pops up the error's message with the default toast style and always returns false.
 */
package com.renvitec.doctor.views.workbench

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 * Describe: 接口数据回调监听
 */
object TipsErrorLogger : (HttpInfo) -> Boolean {
    override fun invoke(info: HttpInfo): Boolean {
        ToastHelper.showDefault(info.message)
        return false
    }
}
