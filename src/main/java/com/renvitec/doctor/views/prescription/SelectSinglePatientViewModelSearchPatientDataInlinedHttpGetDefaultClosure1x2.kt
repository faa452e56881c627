package com.renvitec.doctor.views.prescription

import com.renvitec.doctor.models.entity.SearchPatientInfo

class SelectSinglePatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure1x2 :(Any?)->Unit{

    override operator fun invoke(o: Any?) {
         checkResult(o)
    }

    /**
     * A null or non-SearchPatientInfo argument throws ClassCastException, because the cast is
     * non-null.
     */
    fun checkResult(o: Any?) {
        val resp = o as SearchPatientInfo
    }

}
