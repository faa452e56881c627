/*
 * View contract for a conversation screen: status and badge updates, toasts, and a call prompt
 * with accept and refuse labels.
 */
package com.renvitec.doctor.chat;

import com.renvitec.doctor.framework.BaseView;

public interface ConversationView extends BaseView {
    void updateStatus(String conversationTitle, int status);

    void updateBadge(String targetId, int count);

    void showToast(String tip);

    void showCallPrompt(String title, String bodyMessage, String acceptButton, String refuseButton);
}
