/*
 * Wraps a result callback as a predicate that forwards each HttpInfo, null included, and always
 * returns true.
 */
package com.renvitec.doctor.views.visit

import com.renvitec.net.base.HttpInfo

internal class SelectPatientViewModelSearchPatientDataClosure2(
    private val callBack: (info: HttpInfo?) -> Unit
) : (HttpInfo?) -> Boolean {

    override fun invoke(info: HttpInfo?): Boolean {
        callBack.invoke(info)
        return true
    }
}
