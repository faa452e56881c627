/*
 * Callable handler that casts a response payload to ChatEndInfo.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.doctor.models.entity.ChatEndInfo

class ChatEndInfoCallback : (Any?) -> Unit {
    fun handleChatEndInfo(data:Any?){
        // The nullable cast lets null through; any other type throws ClassCastException.
        val model = data as ChatEndInfo?
    }

    override fun invoke(data: Any?) {
        handleChatEndInfo(data)
    }
}
