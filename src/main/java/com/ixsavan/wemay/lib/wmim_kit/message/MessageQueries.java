package com.ixsavan.wemay.lib.wmim_kit.message;

import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.List;

/**
 * Loads a chat's history: count messages before target (the newest when target is null), oldest
 * first.
 */
public final class MessageQueries {

    private MessageQueries() {
    }

    public static void fetchWithSession(WMConversation session, WMMessage target, int count, ValueCallback2<List<WMMessage>> callback) {
        BaseManager.getInstance().getMessagesBefore(session, target, count, callback);
    }

    /** Opens the conversation first; the listener hears it (onResult) before the messages. */
    public static void fetchWithNewSession(String targetId, int conversationType, WMMessage target, int count, MessageListListener listener) {
        BaseManager.getInstance().loadConversation(targetId, conversationType, new ValueCallback2<WMConversation>() {
            @Override
            public void onSuccess(WMConversation conversation) {
                // The conversation reaches the listener before the fetch starts. If opening fails,
                // onError is called and no fetch follows.
                listener.onResult(conversation);
                // The listener also serves as the callback for the message list.
                fetchWithSession(conversation, target, count, listener);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
    }
}
