/*
 * Callback whose invoke passes the raw result to checkResult, which casts it to SearchPatientInfo;
 * a null or differently typed result throws.
 */
package com.renvitec.doctor.views.prescription

import com.renvitec.doctor.models.entity.SearchPatientInfo

class SelectSinglePatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure1x2 :(Any?)->Unit{

    override operator fun invoke(result: Any?) {
         checkResult(result)
    }

    fun checkResult(result: Any?) {
        val resp = result as SearchPatientInfo
    }

}
