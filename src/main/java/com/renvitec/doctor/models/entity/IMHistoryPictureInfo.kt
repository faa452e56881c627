/*
 * Gson-mapped picture from chat history. Identity rests on messageId alone, so sets and list
 * lookups treat entries with the same id as one, whatever their time, url or tempData.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName

class IMHistoryPictureInfo {
    // 消息id
    @SerializedName("id")
    var messageId: String = ""
    // 时间戳
    @SerializedName("sendTime")
    var realTime: Long = 0
    // 图片时间
    @SerializedName("sendTimeDesc")
    var showTime: String? = ""
    // 图片路径
    @SerializedName("picUrl")
    var url: String? = ""
    // 是否是临时数据
    var tempData: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IMHistoryPictureInfo

        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        return messageId.hashCode()
    }


}
