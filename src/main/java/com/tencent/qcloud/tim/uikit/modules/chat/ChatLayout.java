/*
 * Builds a vertical chat screen in code and drives it from the IM SDK. setChatInfo resets the
 * list, registers one advanced message listener, loads the newest page and marks the chat read.
 * The listener then adds each new message of this chat and passes on revocations, while exitChat
 * unregisters it and stops voice playback. initDefault must be called for the input's messages to
 * reach sendMessage and for the list's load-more request to reach loadMessages. A sent message is
 * shown at once as sending and later updated in place with the SDK's result.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.WmSendMsgCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.LeftChatTimesView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One chat (a user or a group, from setChatInfo): the title bar, the remaining-rounds banner, the
 * message list (history paged from the SDK, new and recalled messages as they come) and the input,
 * whose messages it sends. With the input closed (toggleInputState(false)) an "open chat" bar
 * shows in its place.
 */
public class ChatLayout extends LinearLayout {

    /**
     * Messages fetched per history request, for the first page and for each older one.
     */
    private static final int PAGE_SIZE = 20;

    private final TitleBarLayout titleBar;
    private final LeftChatTimesView roundView;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final TextView closeView;
    private ChatInfo chatInfo;
    private WmSendMsgCallback sendMsgCallback;
    /**
     * Whether msgListener is registered with the SDK, so a second setChatInfo does not register it
     * twice.
     */
    private boolean listening;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (isOfThisChat(msg)) {
                // Each match is shown and the chat is marked read again, so messages arriving
                // while the chat is open are not left unread.
                messageLayout.addMessage(MessageInfoUtil.createMessageInfo(msg));
                markRead();
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            // A revocation carries only a message id, so no chat check is made before the id goes
            // to the message list.
            messageLayout.onMessageRevoked(msgID);
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        roundView = new LeftChatTimesView(context);
        addView(roundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        // Height 0 with weight 1 lets the message list take all the height left by the title bar,
        // banner, input and close bar.
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("开启对话");
        closeView.setGravity(Gravity.CENTER);
        closeView.setPadding(0, 24, 0, 24);
        // Hidden until toggleInputState(false) shows it in place of the input.
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Joins the input to sending and the list's "more messages" row to paging. */
    public void initDefault() {
        inputLayout.setMessageHandler(this::sendMessage);
        messageLayout.setLoadMoreHandler(this::loadMessages);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Opens the chat: its title, its latest messages, read up to now, and its incoming messages. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName());
        // The previous chat's rows are cleared first, so loadMessages sees an empty list and
        // fetches the newest page rather than one older than another chat's messages.
        messageLayout.getMessages().clear();
        messageLayout.refresh();
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
            listening = true;
        }
        loadMessages();
        markRead();
    }

    public void setSdkSendMsgCallback(WmSendMsgCallback callback) {
        this.sendMsgCallback = callback;
    }

    /** Shows the input (true) or, in its place, the "open chat" bar (false). */
    public void toggleInputState(boolean open) {
        inputLayout.setVisibility(open ? VISIBLE : GONE);
        closeView.setVisibility(open ? GONE : VISIBLE);
    }

    public void setCloseViewListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void showRoundView(boolean show) {
        roundView.alwaysShow(show);
        roundView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftTimes(int times) {
        roundView.setLeftTimes(times);
    }

    /** Leaves the chat: no more incoming messages, playback stopped. */
    public void exitChat() {
        // listening is reset so a later setChatInfo registers the listener again.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        listening = false;
        AudioPlayer.getInstance().stopPlay();
    }

    private boolean isGroup() {
        return chatInfo.getType() == ChatInfo.TYPE_GROUP;
    }

    private boolean isOfThisChat(V2TIMMessage msg) {
        if (chatInfo == null || msg == null) return false;
        // Group messages match by group id. A one-to-one message matches only when it has no group
        // id and its sender is the peer, so a message whose sender is the logged-in user does not
        // match.
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getSender());
    }

    private void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    /** Loads the page of messages older than the oldest shown (the latest ones at first). */
    private void loadMessages() {
        if (chatInfo == null) return;
        List<MessageInfo> shown = messageLayout.getMessages();
        // Index 0 is the oldest row; passing it asks the SDK for messages before it, and null asks
        // for the newest ones. With 20 rows shown, the next call returns up to 20 messages older
        // than row 0.
        V2TIMMessage oldest = shown.isEmpty() ? null : shown.get(0).getTimMessage();
        // Taken now because by the time the callback runs the list may already hold messages; it
        // decides whether to scroll.
        boolean first = shown.isEmpty();
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> page) {
                List<MessageInfo> older = new ArrayList<>();
                for (V2TIMMessage m : page) older.add(MessageInfoUtil.createMessageInfo(m));
                // The page is reversed so it runs oldest to newest, the order of the list, before
                // it goes to addHistory.
                Collections.reverse(older);
                messageLayout.addHistory(older);
                // Only the first page scrolls the list to its end, so the newest messages show;
                // later pages do not scroll.
                if (first) messageLayout.scrollToPosition(messageLayout.getMessages().size());
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        };
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE_SIZE, oldest, callback);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, oldest, callback);
    }

    /** Shows the message as sending, sends it to this chat and shows how that went. */
    public void sendMessage(V2TIMMessage msg) {
        if (chatInfo == null || msg == null) return;
        MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
        // The row is filled in by hand as the user's own and as sending, so it shows at once
        // before the SDK answers.
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        messageLayout.addMessage(info);
        // One-to-one chats pass the peer as receiver and no group; groups pass the group id and no
        // receiver. The message is not online-only and carries no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // The same info object shown in the list takes the sent message's id, time
                        // and status, then the list is redrawn. The app's callback is told only on
                        // success.
                        MessageInfoUtil.setMessageInfoCommonAttributes(info, sent);
                        messageLayout.refresh();
                        if (sendMsgCallback != null) sendMsgCallback.onSucc(info);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the row stays in the list, marked as failed, and the SDK's
                        // description is shown in a toast.
                        info.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                        messageLayout.refresh();
                        Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
