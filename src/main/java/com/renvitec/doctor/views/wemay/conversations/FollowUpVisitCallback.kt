/*
 * Accepts any non-null data and throws on null, via the cast.
 */
package com.renvitec.doctor.views.wemay.conversations

class FollowUpVisitCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        requireData(p1)
    }

    fun requireData(it: Any?) {
        it as Any
    }
}
