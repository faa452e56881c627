/*
 * Response callback whose only work is casting the message to non-null Any, so a null message
 * throws.
 */
package com.renvitec.doctor.views.social

class DeleteLabelResultChecker : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        checkResult(msg)
    }

    fun checkResult(msg: Any?) {
        msg as Any
    }
}
