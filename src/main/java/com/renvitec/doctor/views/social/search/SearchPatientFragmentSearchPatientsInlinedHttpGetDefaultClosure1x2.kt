/*
 * Default result callback: casts the result to a ChoosePatientInfo list and does nothing else.
 */
package com.renvitec.doctor.views.social.search

import com.renvitec.doctor.models.entity.ChoosePatientInfo

/**
 * 默认回调，仅校验结果类型
 */
class SearchPatientFragmentSearchPatientsInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    /**
     * Because of erasure, the cast only checks for ArrayList and throws ClassCastException for
     * anything else.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        result as ArrayList<ChoosePatientInfo>
    }
}
