package com.renvitec.doctor.views.visit

import com.renvitec.doctor.models.entity.SearchPatientInfo

/**
 * Casts the response to SearchPatientInfo; any other type throws ClassCastException.
 */
class SelectPatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Only checks that the response has the expected type
        data as SearchPatientInfo
    }
}
