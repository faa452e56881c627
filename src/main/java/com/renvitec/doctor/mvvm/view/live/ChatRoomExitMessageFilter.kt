/*
 * Drops chat room messages whose annotation maps to USER_EXIT from a message collection, with
 * accept as the test that filter applies to each message.
 */
package com.renvitec.doctor.mvvm.view.live

import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.v.live.util.RongMessageUtils.getRongYuAnnotation
import io.rong.imlib.model.MessageContent

class ChatRoomExitMessageFilter : ChatMessageFilter {
    override fun accept(messageContent: MessageContent?): Boolean {
        var annotation: String = getRongYuAnnotation(messageContent)
        var roomMsgType = ChatRoomMsgType.fromRongyuAnnot(annotation)
        return ChatRoomMsgType.USER_EXIT==roomMsgType
    }

    override fun filter(inputs: Collection<MessageContent>?): Collection<MessageContent>? {
      // A null or empty input is returned unchanged.
      if (inputs.isNullOrEmpty()) {
          return inputs
      }
        val acceptList = arrayListOf<MessageContent>()
        inputs.forEach {
            if(accept(it)){
                acceptList.add(it)
            }
        }
        if (acceptList.isEmpty()) {
            return inputs
        }
        // Matching messages are removed from the caller's own collection in place, and that same
        // instance is returned, so the input must allow removal.
        XLog2.debug("已成功过滤${acceptList.size}条退出聊天室的记录")
        (inputs as MutableCollection<MessageContent>).removeAll(acceptList)
        return inputs
    }
}
