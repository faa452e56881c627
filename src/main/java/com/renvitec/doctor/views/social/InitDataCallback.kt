/*
 * Casts the result to PostPatientGroupInfo, throwing if it is null or another type.
 */
package com.renvitec.doctor.views.social

import com.renvitec.doctor.models.entity.PostPatientGroupInfo

class InitDataCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) { checkResult(p1) }

    fun checkResult(result: Any?) {
        result as PostPatientGroupInfo
    }
}
