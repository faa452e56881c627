/*
 * Casts the result to String; null or non-String values throw.
 */
package com.renvitec.doctor.views.social

class GetCountCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) { checkResult(p1) }

    fun checkResult(result: Any?) {
        result as String
    }
}
