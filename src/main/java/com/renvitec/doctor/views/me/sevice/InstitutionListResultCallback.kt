package com.renvitec.doctor.views.me.sevice

import com.renvitec.base.entity.InstitutionItem

/**
 * Callback stored on the request holder; each call passes the parsed result on to the cast check.
 */
class InstitutionListResultCallback : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        checkResult(o)
    }

    // Fails when the parsed result is not a list of institutions
    @Suppress("UNCHECKED_CAST")
    fun checkResult(o: Any?) {
        // Generic args are erased, so this checks only that the value is a List.
        o as List<InstitutionItem>
    }
}
