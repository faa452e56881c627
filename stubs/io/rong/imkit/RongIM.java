// Stand-in for RongCloud IMKit's RongIM (not served): the legacy IM is retired here; unread marks are kept per conversation.
package io.rong.imkit;

import io.rong.imlib.model.Conversation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    /** "type:targetId" -> unread count of the conversations this process marked */
    private final Map<String, Integer> unread = new ConcurrentHashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** No Rong connection is made in this build, so there is no current Rong user. */
    public String getCurrentUserId() {
        return null;
    }

    /** Clears the unread mark of a conversation; callback (RongIMClient.ResultCallback) is not called. */
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, Object callback) {
        unread.remove(type + ":" + targetId);
        return true;
    }
}
