/*
 * Throws on null data through the cast to Any; otherwise does nothing.
 */
package com.renvitec.doctor.views.wemay.conversations

class ConfirmQuitConsultationCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        requireData(p1)
    }

    fun requireData(it: Any?) {
        it as Any
    }
}
