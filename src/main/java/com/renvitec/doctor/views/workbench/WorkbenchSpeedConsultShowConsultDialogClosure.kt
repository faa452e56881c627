/*
 * Shows the error message as a toast and returns false.
 */
package com.renvitec.doctor.views.workbench

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

/**
 * 请求出错时提示错误信息
 */
internal object WorkbenchSpeedConsultShowConsultDialogClosure : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        ToastHelper.showDefault(it.message)
        // The false result goes back to whichever request call received this handler.
        return false
    }
}
