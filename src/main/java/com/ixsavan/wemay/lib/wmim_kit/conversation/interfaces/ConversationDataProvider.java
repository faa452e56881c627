package com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces;

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;

import java.util.List;

/**
 * The rows the conversation list shows.
 */
public interface ConversationDataProvider {
    /**
     * Rows in the order the list shows them.
     */
    List<ConversationInfo> getDataSource();
}
