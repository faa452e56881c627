/*
 * Keeps only the conversations whose locally stored status equals STATUS_REPLY.
 */
package com.renvitec.doctor.third.wmim.pipe

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe
import com.renvitec.doctor.models.entity.ConversationListStorageInfo
import com.renvitec.doctor.third.wmim.storage.ConversationListStorage

/**
 * The "to reply" tab: only conversations whose stored status is 待回复.
 */
class StatusFilterPipe : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {

    override fun doProcess(input: List<ConversationInfo>?): List<ConversationInfo> {
        // A null input gives an empty list, and the rows that remain keep their order.
        return (input ?: emptyList()).filter {
            // A conversation missing from storage gives null here, which doesn't match
            // STATUS_REPLY, so it is dropped.
            ConversationListStorage.getInstance().getConversation(it.id, it.conversationType)?.status ==
                ConversationListStorageInfo.STATUS_REPLY
        }
    }
}
