/*
 * Keeps only conversations with system accounts, meaning ids that WmImSDK.isSystemUser accepts or
 * ids starting with "system".
 */
package com.renvitec.doctor.third.wmim.pipe

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe
import com.renvitec.doctor.third.wmim.WmImSDK

/**
 * The helper tab: only the system accounts' conversations (notices and assistants).
 */
class HelperConversationPipe : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {

    override fun doProcess(input: List<ConversationInfo>?): List<ConversationInfo> {
        // orEmpty guards only the prefix test; a null id is still passed to isSystemUser as it is.
        return (input ?: emptyList()).filter { WmImSDK.isSystemUser(it.id) || it.id.orEmpty().startsWith("system") }
    }
}
