/*
 * Callback contract that hands a received V2TIMMessage, which may be null, to its implementer.
 */
package com.renvitec.doctor.third.tim.callback

import com.tencent.imsdk.v2.V2TIMMessage

interface MessageReceiveListener {
    fun onMessageReceived(msg: V2TIMMessage?)
}
