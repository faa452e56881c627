/*
 * Casts any result to Any, so a null result throws.
 */
package com.renvitec.doctor.views.social

class CreateOrUpdateCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) { checkResult(p1) }

    fun checkResult(result: Any?) {
        result as Any
    }
}
