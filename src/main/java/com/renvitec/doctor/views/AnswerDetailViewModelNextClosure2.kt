/*
 * Forwards every value it receives, unchanged, to the wrapped success callback.
 */
package com.renvitec.doctor.views

class AnswerDetailViewModelNextClosure2(private val success: (Any) -> Unit) : (Any) -> Unit {
    override fun invoke(info: Any) {
        success.invoke(info)
    }
}
