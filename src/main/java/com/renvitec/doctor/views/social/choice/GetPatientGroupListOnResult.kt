/*
 * Casts the result to ArrayList, and because of erasure its elements go unchecked.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.doctor.models.entity.PatientTagInfo

class GetPatientGroupListOnResult : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        result as ArrayList<PatientTagInfo>
    }
}
