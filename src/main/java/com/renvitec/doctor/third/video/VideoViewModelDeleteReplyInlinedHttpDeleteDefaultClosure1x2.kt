/*
 * A function object taking a nullable value. Invoking it only casts the argument to Any, which
 * throws on null.
 */
package com.renvitec.doctor.third.video

class VideoViewModelDeleteReplyInlinedHttpDeleteDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Any
    }
}
