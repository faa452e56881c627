package com.renvitec.doctor.mvvm.v.live.util

import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

/**
 * 融云消息工具：消息类型由消息类上 @MessageTag 的 value 标识。
 */
object RongMessageUtils {

    /** 消息类的 @MessageTag value；没有消息或没有注解时为空串。 */
    fun getRongYuAnnotation(messageContent: MessageContent?): String {
        // Gives the same result as LiveMessageHelper.toContentString: "" for a null body or an
        // untagged class.
        return messageContent?.javaClass?.getAnnotation(MessageTag::class.java)?.value ?: ""
    }
}
