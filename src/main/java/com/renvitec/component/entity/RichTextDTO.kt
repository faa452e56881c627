/*
 * Holds styled text content parsed from JSON by Gson. Its properties are read-only outside the
 * class, and instances compare by value over their four fields, with equals and hashCode using the
 * same fields.
 */
package com.renvitec.component.entity

import com.google.gson.annotations.SerializedName

class RichTextDTO {

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
        private set
    @SerializedName("content")
    var content: String? = null
        private set
    @SerializedName("leftMargin")
    var leftMargin: Int? = null
        private set
    @SerializedName("rightMargin")
    var rightMargin: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RichTextDTO

        if (backgroundColor != other.backgroundColor) return false
        if (content != other.content) return false
        if (leftMargin != other.leftMargin) return false
        if (rightMargin != other.rightMargin) return false

        return true
    }

    /**
     * Example: with only leftMargin 5 and rightMargin 3 set, the steps give 0, 0, 31*0+5 = 5, then
     * 31*5+3 = 158.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (leftMargin ?: 0)
        result = 31 * result + (rightMargin ?: 0)
        return result
    }
}
