package com.renvitec.doctor.third.wmim.pipe

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe
import com.renvitec.doctor.third.wmim.storage.ConversationListStorage

/**
 * The tag tab: with tags chosen, only conversations carrying one of them (institution or business
 * tag, as stored); with none chosen, every conversation.
 */
class TagFilterPipe : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {

    @Volatile
    private var tags: Set<String> = emptySet()

    fun setTags(selected: Collection<String>?) {
        // Copied into a set. Null or empty selection turns the filter off.
        tags = selected?.toSet() ?: emptySet()
    }

    override fun doProcess(input: List<ConversationInfo>?): List<ConversationInfo> {
        val rows = input ?: emptyList()
        // Read once so a concurrent setTags cannot change the set mid-pass.
        val wanted = tags
        if (wanted.isEmpty()) return rows
        return rows.filter { row ->
            val stored = ConversationListStorage.getInstance().getConversation(row.id, row.conversationType)
            // Institution and business tags are merged, and one match keeps the row. Rows with
            // nothing stored drop out.
            stored != null && ((stored.institutionTag.orEmpty() + stored.businessTag.orEmpty()).any { it in wanted })
        }
    }
}
