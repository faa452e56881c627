/*
 * Gson-mapped conversation label with an id, name, type and a string visibility flag, plus
 * constants for the type and visibility codes.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName

data class MessageConversationLabelInfo(
    @SerializedName("tagId")
    var tagId: String?,
    @SerializedName("tagName")
    var tagName: String?,
    @SerializedName("tagType")
    var tagType: String?,
    // 0或1 是否显示
    @SerializedName("isShow")
    var isShow: String?
) {
    companion object {
        //1状态标签
        const val TAB_TYPE_STATUS = "1"

        //2业务标签
        const val TAB_TYPE_BUSINESS = "2"

        //3供应商标签
        const val TAB_TYPE_INSTITUTION = "3"

        //0 不显示
        const val IS_SHOW_HIDE = "0"

        // 1 显示
        const val IS_SHOW_SHOW = "1"
    }

    /**
     * Equal only when tagId and tagType both match (null matches null); the super call is plain
     * reference identity. hashCode uses tagId alone, which stays consistent because equal labels
     * share a tagId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is MessageConversationLabelInfo) {
            if (this.tagId == other.tagId && this.tagType == other.tagType) return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return tagId?.hashCode()?:0
    }


}
