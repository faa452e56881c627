package com.renvitec.doctor.views.assistant.viewmodel

import com.renvitec.doctor.views.assistant.model.InstitutionInfo

class HospitalHandler : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleHospitals(p1)
    }

    // Only checks that the payload is a non-null InstitutionInfo
    fun handleHospitals(info: Any?) {
        // The cast throws ClassCastException for any other type and NullPointerException for null,
        // so a null payload fails here.
        info as InstitutionInfo
    }
}
