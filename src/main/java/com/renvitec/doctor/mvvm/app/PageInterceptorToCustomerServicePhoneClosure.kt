/*
 * HTTP info callback that shows the response message as a default toast.
 */
package com.renvitec.doctor.mvvm.app

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object PageInterceptorToCustomerServicePhoneClosure : Function1<HttpInfo, Boolean> {
    override fun invoke(info: HttpInfo): Boolean {
        ToastHelper.showDefault(info.message)
        // Returns true after every toast, whatever the info holds.
        return true
    }
}
