package com.renvitec.doctor.third.wmim.pipe

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe

/**
 * Session-merge step: makes sure the doctor's merge rules (/imcenter/config/session_merge) are
 * loaded; rows pass on unchanged while no rule is known.
 */
class AcceptRulesMergePipe : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {

    override fun doProcess(input: List<ConversationInfo>?): List<ConversationInfo> {
        // Asks for the rules on every pass while none are known. This pass returns the rows
        // untouched either way.
        if (AcceptRulesManager.instance.rules == null) {
            AcceptRulesManager.instance.setAcceptRule()
        }
        // A null input passes on as an empty list.
        return input ?: emptyList()
    }
}
