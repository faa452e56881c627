package com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces;

import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationDataSource;

/**
 * The conversation list's adapter as the list sees it.
 */
public interface IConversationAdapter {
    /**
     * The list hands the adapter the data source whose rows it shows.
     */
    void setDataSource(ConversationDataSource dataSource);
}
