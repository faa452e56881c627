/*
 * Callable handler that casts a response payload to ChatStatusInfoData.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.doctor.models.entity.ChatStatusInfoData

class ChatStatusCallback : (Any?) -> Unit {
    fun handleChatStatus(data:Any?){
        // The cast is non-null, so both null and any other type throw.
        val model = data as ChatStatusInfoData
    }

    override fun invoke(data: Any?) {
        handleChatStatus(data)
    }
}
