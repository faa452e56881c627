package com.renvitec.doctor.views.home

/**
 * Callback run on the fast reply response; the value itself is not used.
 */
class FastReplyCallback : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // fails with a NullPointerException when the response is null
        it as Any
    }
}
