package com.renvitec.doctor.third.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 业务消息
 */
class BusinessMsg : Serializable {
    /**
     * 签名串
     */
    @SerializedName("signature")
    var signature: String? = null
    /**
     * appKey
     */
    @SerializedName("appKey")
    var appKey: String? = null
    /**
     * 消息接收者
     */
    @SerializedName("toUserId")
    var toUserId: String? = null
    /**
     * 消息发送者
     */
    @SerializedName("fromUserId")
    var fromUserId: String? = null
    /**
     * 消息UID
     */
    @SerializedName("msgUID")
    var msgUID: String? = null
    /**
     * 频道类型
     */
    @SerializedName("channelType")
    var channelType: String? = null

    /**
     * 消息时间戳
     */
    @SerializedName("msgTimestamp")
    var msgTimestamp: String? = null
    /**
     * 具体透明消息内容
     */
    @SerializedName("content")
    var content: String? = null
    /**
     * 消息guid
     */
    @SerializedName("guid")
    var guid: String? = null

}
