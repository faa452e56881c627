/*
 * A function object whose only effect is a non-null cast of its argument.
 */
package com.renvitec.doctor.third.im.fragment

class AbstractChatViewModelRecallInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // 转换为非空类型，为空时抛出异常
        p1 as Any
    }
}
