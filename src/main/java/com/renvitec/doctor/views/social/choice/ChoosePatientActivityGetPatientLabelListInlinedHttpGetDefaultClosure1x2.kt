/*
 * Casts its argument to ArrayList<PatientTagInfo> and does nothing else, and null or any other
 * type throws.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.doctor.models.entity.PatientTagInfo

class ChoosePatientActivityGetPatientLabelListInlinedHttpGetDefaultClosure1x2 : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        result as ArrayList<PatientTagInfo>
    }
}
