/*
 * Holds the content, doctor id, reply id and tags of a quick reply being added. equals and
 * hashCode are written by hand so that the tags array is compared by its elements, not by
 * reference.
 */
package com.renvitec.doctor.models.entity

/**
 * @description 快捷回复添加临时数据
 */
data class FastReplyAddTempData(var content: String?, var doctorUserId: String, var replyId: String, var tags: Array<String>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FastReplyAddTempData

        if (content != other.content) return false
        if (doctorUserId != other.doctorUserId) return false
        if (replyId != other.replyId) return false
        // Arrays compare by reference by default, so contentEquals checks them element by element;
        // two null arrays count as equal.
        if (tags != null) {
            if (other.tags == null) {
                return false
            }
            if (!tags.contentEquals(other.tags)) {
                return false
            }
        } else if (other.tags != null) return false

        return true
    }

    /**
     * Follows equals: contentHashCode gives arrays with the same elements the same hash.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + doctorUserId.hashCode()
        result = 31 * result + replyId.hashCode()
        result = 31 * result + (tags?.contentHashCode() ?: 0)
        return result
    }


}
