/*
 * Displays the message carried by the HttpInfo as a default toast, then returns false.
 */
package com.renvitec.doctor.views.social

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

internal object EditPatientGroupActivityInitDataClosure2 : (HttpInfo) -> Boolean {
    override fun invoke(p1: HttpInfo): Boolean {
        ToastHelper.showDefault( p1.message)
        return false
    }
}
