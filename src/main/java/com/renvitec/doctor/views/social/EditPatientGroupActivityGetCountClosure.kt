/*
 * Shows the HttpInfo's message in a default toast and always returns false to its caller.
 */
package com.renvitec.doctor.views.social

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object EditPatientGroupActivityGetCountClosure : (HttpInfo) -> Boolean {
    override fun invoke(p1: HttpInfo): Boolean {
        ToastHelper.showDefault( p1.message)
        return false
    }
}
