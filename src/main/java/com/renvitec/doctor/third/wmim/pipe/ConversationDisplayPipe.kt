/*
 * Copies each conversation's locally stored status and two labels onto its list row, and picks the
 * status text style from that stored status.
 */
package com.renvitec.doctor.third.wmim.pipe

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ConversationListStorageInfo
import com.renvitec.doctor.third.wmim.storage.ConversationListStorage

/**
 * Shows what is stored for each conversation (status and the two labels) on its row, styled as
 * MessageFragment styles a status update.
 */
class ConversationDisplayPipe : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {

    override fun doProcess(input: List<ConversationInfo>?): List<ConversationInfo> {
        val rows = input ?: emptyList()
        // Rows with no stored record are skipped by return@forEach, so they keep the status,
        // labels and style they arrived with.
        rows.forEach { row ->
            val stored = ConversationListStorage.getInstance().getConversation(row.id, row.conversationType) ?: return@forEach
            row.conversationStatus = stored.status
            row.tagTextLeft = stored.labelFirst
            row.tagTextRight = stored.labelSecond
            // Only STATUS_REPLY gets the reply style; any other stored status falls back to the
            // default style.
            row.conversationStatusTextViewStyle =
                if (stored.status == ConversationListStorageInfo.STATUS_REPLY) R.style.conversationListStatusReply
                else R.style.conversationListStatusDefault
        }
        // The same list is returned, with its rows changed in place.
        return rows
    }
}
