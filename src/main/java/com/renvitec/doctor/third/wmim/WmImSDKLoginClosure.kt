/*
 * Singleton function object for HttpInfo results that shows the result's message in a default
 * toast and always returns true.
 */
package com.renvitec.doctor.third.wmim

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

object WmImSDKLoginClosure: (HttpInfo) -> Boolean {
        fun handleResult(result: HttpInfo): Boolean {
                ToastHelper.showDefault(result.message)
                return true
        }

        override fun invoke(result: HttpInfo): Boolean {
                return handleResult(result)
        }

}
