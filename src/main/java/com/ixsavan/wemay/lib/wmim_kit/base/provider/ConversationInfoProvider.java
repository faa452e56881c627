package com.ixsavan.wemay.lib.wmim_kit.base.provider;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;

/**
 * Supplies a chat page's conversation (who the page talks to, under which page key).
 */
public interface ConversationInfoProvider {
    /**
     * Returns the conversation of the chat page this provider belongs to.
     */
    WMIMConversationInfo getConversationInfo();
}
