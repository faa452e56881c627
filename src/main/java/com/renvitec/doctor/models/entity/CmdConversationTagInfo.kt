/*
 * Gson-mapped payload that links one conversation target, named by targetId and targetType, to a
 * timestamp and the list of labels attached to it.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName

data class CmdConversationTagInfo(
    @SerializedName("targetId")
    var targetId: String?,
    @SerializedName("targetType")
    var targetType: String?,
    @SerializedName("stamp")
    var stamp: Long?,//时间戳
    @SerializedName("tagList")
    var tagList: ArrayList<MessageConversationLabelInfo>?
)
