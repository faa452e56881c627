/*
 * Casts received data to List<Int>, throwing on null or non-lists; elements stay unchecked.
 */
package com.renvitec.doctor.views.wemay.conversations

class PrivateChatTXViewModelGetSendTimesConfigInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        requireData(p1)
    }

    @Suppress("UNCHECKED_CAST")
    fun requireData(it: Any?) {
        it as List<Int>
    }
}
