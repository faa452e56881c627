/*
 * Casts the result to ArrayList, and because of erasure its elements go unchecked.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.doctor.models.entity.SaveChoosePatientInfo

class GetChoosePatientOnResult : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        result as ArrayList<SaveChoosePatientInfo>
    }
}
