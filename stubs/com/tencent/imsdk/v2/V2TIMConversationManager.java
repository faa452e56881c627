// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.clear();
        if (listener != null) V2TIMManager.getInstance().conversationListeners.add(listener);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null) V2TIMManager.getInstance().conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.remove(listener);
    }

    /** Pages the list: nextSeq is the index to go on from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        List<V2TIMConversation> all = V2TIMCloud.get().conversationsOf(user);
        V2TIMConversationResult result = new V2TIMConversationResult();
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        result.conversationList.addAll(all.subList(from, to));
        result.nextSeq = to;
        result.finished = to >= all.size();
        V2TIMManager.ok(callback, result);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        V2TIMManager.ok(callback, V2TIMCloud.get().conversation(user, conversationID));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        if (!V2TIMCloud.get().hasConversation(user, conversationID)) {
            V2TIMManager.fail(callback, 6017, "conversation not found");
            return;
        }
        V2TIMCloud.ConvState state = V2TIMCloud.get().conversationState(user, conversationID);
        for (V2TIMMessage m : V2TIMCloud.get().messagesOf(user, conversationID)) state.deletedMessages.add(m.msgID);
        state.deleted = true;
        V2TIMManager.ok(callback);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        V2TIMCloud.ConvState state = V2TIMCloud.get().conversationState(user, conversationID);
        state.draft = draftText == null || draftText.isEmpty() ? null : draftText;
        state.draftTime = state.draft == null ? 0 : System.currentTimeMillis() / 1000;
        V2TIMManager.ok(callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        V2TIMCloud.get().conversationState(user, conversationID).pinned = isPinned;
        V2TIMManager.getInstance().notifyConversationChanged(conversationID);
        V2TIMManager.ok(callback);
    }

    public void setRecvOpt(String conversationID, int opt, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        V2TIMCloud.get().conversationState(user, conversationID).recvOpt = opt;
        V2TIMManager.ok(callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        long total = 0;
        for (V2TIMConversation c : V2TIMCloud.get().conversationsOf(user)) total += c.unreadCount;
        V2TIMManager.ok(callback, total);
    }
}
