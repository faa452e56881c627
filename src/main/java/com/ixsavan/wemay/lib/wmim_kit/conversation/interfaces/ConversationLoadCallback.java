package com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces;

import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationDataSource;

/**
 * The result of loading a page of conversations.
 */
public interface ConversationLoadCallback {
    /**
     * isCompleted and nextCursor tell whether more pages follow and where.
     */
    void onSuccess(ConversationDataSource dataSource, boolean isCompleted, long nextCursor);

    void onError(String module, int code, String desc);
}
