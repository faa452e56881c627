/*
 * Receives conversation list changes registered through SessionOps.addConversationListener:
 * batches of added or updated conversations, sync start and finish markers, and a bare refresh
 * signal.
 */
package com.ixsavan.wemay.lib.wmim_sdk.callback;

import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

import java.util.List;

public interface ConversationListener {
    void onConversationsAdded(List<WMConversation> conversations);
    void onConversationsUpdated(List<WMConversation> conversations);
    void onSyncStart();
    void onSyncFinish();
    void onRefresh();
}
