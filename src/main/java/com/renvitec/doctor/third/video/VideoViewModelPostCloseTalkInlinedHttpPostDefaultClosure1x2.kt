/*
 * Callback that only casts its argument to Any, throwing if given null.
 */
package com.renvitec.doctor.third.video

class VideoViewModelPostCloseTalkInlinedHttpPostDefaultClosure1x2: (Any?) -> Unit {


    override fun invoke(t: Any?) {
        t as Any
    }
}
