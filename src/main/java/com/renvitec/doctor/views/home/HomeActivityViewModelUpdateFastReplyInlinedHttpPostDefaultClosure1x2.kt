/*
 * Casts the result to non-null Any; a null result fails.
 */
package com.renvitec.doctor.views.home

/**
 * 将返回数据转换为非空类型
 */
class HomeActivityViewModelUpdateFastReplyInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Any
    }
}
