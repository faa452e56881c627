/*
 * Forwards each newly received IM SDK message to the app's event dispatcher after converting it to
 * message content.
 */
package com.renvitec.doctor.third.wmim

import com.renvitec.doctor.third.im.IMEventDispatcher
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage

class AdvancedMsgListener : V2TIMAdvancedMsgListener() {


    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        super.onRecvNewMessage(msg)
        // Throws if the SDK passes a null message. If conversion returns null, nothing is
        // dispatched.
        WmImSDK.convertToMessageContent(msg!!)?.let { content ->
            IMEventDispatcher.getInstance().dispatch(20201, content)
        }
    }

}
