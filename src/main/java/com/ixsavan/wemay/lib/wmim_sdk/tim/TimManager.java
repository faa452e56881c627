/*
 * Implements the Tencent IM platform over V2TIM. init attaches connection, message and
 * conversation listeners; login, connect and logout drive the TIM account; message and
 * conversation calls map onto V2TIM's managers, with results returned through callbacks. Incoming
 * TIM events are turned into WMMessage and WMConversation objects and passed to the registered
 * listeners. Every message created, received, loaded or sent goes through wrap, which keeps it in
 * an access-ordered cache of at most 500 entries so getMessage can find it by id. TIM error codes
 * pass through ErrorCodes.toTencentErrorCode before they reach any callback.
 */
package com.ixsavan.wemay.lib.wmim_sdk.tim;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.CompletionCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConversationListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorCodes;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.model.ConversationListResult;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseModel;
import com.ixsavan.wemay.lib.wmim_sdk.platform.wrapper.WrappedMessage;
import com.ixsavan.wemay.lib.wmim_sdk.r.ProcessorBase;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The Tencent IM platform (SdkType 2): messages, conversations and the connection over V2TIM.
 * SDK conversation types 1 (private) and 3 (group) are TIM's C2C and group.
 */
public class TimManager extends BaseManager {

    private static final String TAG = "TimManager";
    /**
     * Size limit of the message cache; putting a 501st entry evicts the entry accessed least
     * recently.
     */
    private static final int MESSAGE_CACHE_SIZE = 500;

    /**
     * Set in init and told about connecting, success, failure, being kicked offline and an expired
     * user signature.
     */
    private ConnectionListener connectionListener;
    /**
     * The last login's credentials, kept so connect can log in again; logout sets it to null,
     * disconnect keeps it.
     */
    private TimLoginModel credentials;
    /**
     * Added to every message fan-out unless it is already among messageListeners, so it is never
     * called twice for one event.
     */
    private MessageListener globalListener;
    /**
     * Copy-on-write lists, so a listener added or removed during a fan-out does not break the loop
     * in progress.
     */
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    /** Messages seen lately (sent, received, loaded), by id, for getMessage. */
    private final Map<String, WMMessage> messages = Collections.synchronizedMap(new LinkedHashMap<String, WMMessage>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, WMMessage> eldest) {
            // With access order on, both get and put move an entry to the newest end, so the entry
            // removed once the size passes 500 is the one used least recently; synchronizedMap
            // guards each single call.
            return size() > MESSAGE_CACHE_SIZE;
        }
    });

    /**
     * Passes TIM's connection events to connectionListener; success and failure go through
     * onConnectSuccess and onConnectFailed so those overrides stay the single route.
     */
    private final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            if (connectionListener != null) connectionListener.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            TimManager.this.onConnectSuccess();
        }

        @Override
        public void onConnectFailed(int code, String error) {
            TimManager.this.onConnectFailed(code, error);
        }

        @Override
        public void onKickedOffline() {
            if (connectionListener != null) connectionListener.onKickedOffline();
        }

        @Override
        public void onUserSigExpired() {
            if (connectionListener != null) connectionListener.onUserSigExpired();
        }
    };

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Wrapped once, which also caches it, and the same object goes to every listener.
            WMMessage message = wrap(msg);
            for (MessageListener listener : listeners()) listener.onMessageReceived(message);
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            // Listeners get TIM's own receipt list, not SDK objects.
            for (MessageListener listener : listeners()) listener.onMessageUpdated(receiptList);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            // Only the revoked message's id is passed on; the cached entry stays.
            for (MessageListener listener : listeners()) listener.onMessageRevoked(msgID);
        }
    };

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onSyncServerStart() {
            onSyncStart();
        }

        @Override
        public void onSyncServerFinish() {
            onSyncFinish();
        }

        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            // Converted once per event, so all listeners share one list of TimConversation
            // objects.
            List<WMConversation> list = convert(conversationList);
            for (ConversationListener listener : conversationListeners) listener.onConversationsAdded(list);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            List<WMConversation> list = convert(conversationList);
            for (ConversationListener listener : conversationListeners) listener.onConversationsUpdated(list);
        }
    };

    private List<MessageListener> listeners() {
        // A snapshot, so changes to the listeners during delivery do not affect this event:
        // listeners A and B with global B give A, B; with global C they give A, B, C.
        List<MessageListener> list = new ArrayList<>(messageListeners);
        if (globalListener != null && !list.contains(globalListener)) list.add(globalListener);
        return list;
    }

    private static List<WMConversation> convert(List<V2TIMConversation> list) {
        List<WMConversation> result = new ArrayList<>();
        // A null list from TIM gives an empty result instead of an exception.
        if (list != null) for (V2TIMConversation c : list) result.add(TimConversation.from(c));
        return result;
    }

    private WMMessage wrap(V2TIMMessage msg) {
        WMMessage message = new WMMessage(new WrappedMessage(msg));
        message.setType(msg.getElemType());
        // Only messages that have an id are cached; getMessage cannot find one without it.
        if (msg.getMsgID() != null) messages.put(msg.getMsgID(), message);
        return message;
    }

    private static V2TIMMessage unwrap(WMMessage message) {
        // Gives null for null input or for a message that does not wrap a TIM message; send,
        // revoke and delete answer null with error 1003.
        return message != null && message.getMessage() instanceof WrappedMessage
                ? ((WrappedMessage) message.getMessage()).getIMMessage() : null;
    }

    private static int error(int timCode) {
        // The single place TIM error codes are translated for callers.
        return ErrorCodes.toTencentErrorCode(timCode);
    }

    private static V2TIMCallback result(ResultCallback callback) {
        // Adapts a ResultCallback to V2TIM; a null callback is allowed and the result is then
        // dropped.
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(error(code), desc);
            }
        };
    }

    private static String conversationId(int conversationType, String targetId) {
        // Type 1 becomes c2c_ and every other type group_, so (3, g9) gives group_g9 and (1, u1)
        // gives c2c_u1.
        return (conversationType == 1 ? "c2c_" : "group_") + targetId;
    }

    // ---- set-up, login, connection ----

    @Override
    public String getPlatformName(int messageType) {
        return "TIM";
    }

    @Override
    public boolean init(Context context, BaseInfo baseInfo, ConnectionListener listener) {
        // Also false for null, since instanceof fails on null; nothing is set up then.
        if (!(baseInfo instanceof TimSdkInfo)) return false;
        connectionListener = listener;
        V2TIMManager manager = V2TIMManager.getInstance();
        // Uses the application context so no activity is held. On failure the method returns
        // before attaching listeners, so TIM events would reach no one.
        if (!manager.initSDK(context.getApplicationContext(), ((TimSdkInfo) baseInfo).getSdkAppId(), new V2TIMSDKConfig(), null)) {
            Logger.error(TAG, "initSDK failed");
            return false;
        }
        // Listeners are attached only here, after initSDK has succeeded.
        manager.addIMSDKListener(sdkListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        return true;
    }

    @Override
    public boolean initAll(Context context, SparseArray<BaseInfo> baseInfos, ConnectionListener listener) {
        // Picks the TIM entry; if it is missing, init gets null and returns false.
        return init(context, baseInfos.get(com.ixsavan.wemay.lib.wmim_sdk.type.SdkType.TIM), listener);
    }

    @Override
    public void dispatchEvent(ProcessorBase processor) {
    }

    @Override
    public void broadcast(Object obj) {
    }

    @Override
    public void login(BaseModel model, CompletionCallback callback) {
        if (!(model instanceof TimLoginModel)) {
            // A null or non-TIM model fails at once with 1003, and TIM is never called.
            if (callback != null) callback.onError(ErrorCodes.toWmimErrorCode(1003), "no TIM credentials");
            return;
        }
        // Stored before the TIM call, so connect can retry with it even if this login fails.
        credentials = (TimLoginModel) model;
        V2TIMManager.getInstance().login(credentials.getUserId(), credentials.getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(error(code), desc);
            }
        });
    }

    @Override
    public void loginAsync(SparseArray<BaseModel> models, CompletionCallback callback) {
        // Only the TIM model in the array is used; a missing one fails as in login.
        login(models.get(com.ixsavan.wemay.lib.wmim_sdk.type.SdkType.TIM), callback);
    }

    @Override
    public void setGlobalListener(MessageListener listener) {
        globalListener = listener;
    }

    /** Logs in again with the last credentials when not logged in. */
    @Override
    public void connect() {
        // After logout, credentials is null and this does nothing.
        if (!isLogin() && credentials != null) login(credentials, null);
    }

    @Override
    public String getCurrentUserId() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    @Override
    public void disconnect() {
        // Logs out of TIM but keeps credentials, so a later connect can log the same account back
        // in.
        V2TIMManager.getInstance().logout(null);
    }

    @Override
    public void logout(CompletionCallback callback) {
        // Cleared first, so a connect call made while the logout is pending does not resume this
        // account.
        credentials = null;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(error(code), desc);
            }
        });
    }

    @Override
    public boolean isLogin() {
        // True only in TIM's logged-in state; connecting or logged-out states count as not logged
        // in.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    @Override
    public void onConnectFailed(int code, String msg) {
        if (connectionListener != null) connectionListener.onConnectFailed(code, msg);
    }

    @Override
    public void onConnectSuccess() {
        if (connectionListener != null) connectionListener.onConnectSuccess();
    }

    @Override
    public void addListener(ConversationListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    @Override
    public String getUserId(int platformType) {
        // The platform type is ignored; the answer is always the TIM login user.
        return getCurrentUserId();
    }

    @Override
    public String toImUserId(String accountId) {
        // Account ids are used as IM ids unchanged.
        return accountId;
    }

    @Override
    public void onSyncStart() {
        for (ConversationListener listener : conversationListeners) listener.onSyncStart();
    }

    @Override
    public void onSyncFinish() {
        for (ConversationListener listener : conversationListeners) listener.onSyncFinish();
    }

    // ---- messages ----

    @Override
    public void addMessageListener(MessageListener listener) {
        // Null and duplicate listeners are ignored, so adding twice still delivers once.
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    @Override
    public void removeMessageListeners() {
        // The global listener is not touched and keeps getting messages.
        messageListeners.clear();
    }

    @Override
    public void setListener(MessageListener listener) {
        // Adds to the listeners rather than replacing them.
        addMessageListener(listener);
    }

    @Override
    public void release() {
        // Only the kit-side lists and the global listener are cleared; the V2TIM listeners stay
        // attached, so later TIM events reach no one.
        messageListeners.clear();
        conversationListeners.clear();
        globalListener = null;
    }

    @Override
    public WMMessage createTextMessage(String text) {
        // Like every create method here, the result goes through wrap and is cached once TIM has
        // given it an id.
        return wrap(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    @Override
    public WMMessage createMentionTextMessage(String text, List<String> mentionUserIds) {
        // The mentioned user ids travel with the text so TIM can flag the mention.
        return wrap(V2TIMManager.getMessageManager().createTextAtMessage(text, mentionUserIds));
    }

    @Override
    public WMMessage createImageMessage(String imagePath) {
        return wrap(V2TIMManager.getMessageManager().createImageMessage(imagePath));
    }

    @Override
    public WMMessage createEmojiMessage(int index, byte[] data) {
        return wrap(V2TIMManager.getMessageManager().createFaceMessage(index, data));
    }

    @Override
    public WMMessage createPhonicMessage(String path, int duration) {
        return wrap(V2TIMManager.getMessageManager().createSoundMessage(path, duration));
    }

    /** The content's JSON goes as {objectName, content} in a custom element; its tag names it when objectName is empty. */
    @Override
    public WMMessage createMessage(String objectName, MessageContent content) {
        // An explicit objectName wins. With objectName null or empty and a content class tagged X,
        // the object name is X; with no content, the name stays as passed, possibly null.
        WMCustomElem.CustomInfoWrapper wrapper = new WMCustomElem.CustomInfoWrapper();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        wrapper.setObjectName(tag != null && (objectName == null || objectName.isEmpty()) ? tag.value() : objectName);
        // The encoded bytes are read as a String using the platform's default charset.
        wrapper.setContent(content == null ? null : new String(content.encode()));
        // The whole wrapper is sent as JSON bytes; the receiver parses {objectName, content} back
        // out of it.
        byte[] data = new Gson().toJson(wrapper).getBytes();
        // The object name also becomes the custom element's description, which
        // WrappedMessage.getCustomElem exposes as extra.
        return wrap(V2TIMManager.getMessageManager().createCustomMessage(data, wrapper.getObjectName(), null));
    }

    @Override
    public WMMessage createBinaryMessage(int messageType, byte[] data) {
        // messageType is not used; the bytes go out as a plain custom message.
        return wrap(V2TIMManager.getMessageManager().createCustomMessage(data));
    }

    @Override
    public WMMessage getMessage(String msgId) {
        // Finds only messages still in the cache and returns null otherwise; a hit also counts as
        // an access for eviction.
        return messages.get(msgId);
    }

    @Override
    public void sendMessage(int conversationType, WMMessage message, String targetId, String title, String content,
                            ProgressCallback<WMMessage> callback) {
        // Only a message created by this manager can be sent; anything else fails with 1003.
        V2TIMMessage msg = unwrap(message);
        if (msg == null) {
            if (callback != null) callback.onError(ErrorCodes.toWmimErrorCode(1003), "not a TIM message");
            return;
        }
        // The title and content become the offline push shown to a receiver who is not online.
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setTitle(title);
        pushInfo.setDesc(content);
        // Type 1 sends to targetId as a user and leaves the group null; any other type sends to
        // targetId as a group.
        boolean single = conversationType == 1;
        V2TIMManager.getMessageManager().sendMessage(msg, single ? targetId : null, single ? null : targetId,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                        if (callback != null) callback.onProgress(progress);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // Caches the caller's WMMessage under the sent message's id and hands that
                        // same object to the callback.
                        messages.put(sent.getMsgID(), message);
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(error(code), desc);
                    }
                });
    }

    @Override
    public void revokeMessage(WMMessage message, String chatId, ValueCallback2<WMMessage> callback) {
        V2TIMMessage msg = unwrap(message);
        if (msg == null) {
            if (callback != null) callback.onError(ErrorCodes.toWmimErrorCode(1003), "not a TIM message");
            return;
        }
        // Revoke takes only the TIM message; the chat id plays no part in the request.
        V2TIMManager.getMessageManager().revokeMessage(msg, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(error(code), desc);
            }
        });
    }

    @Override
    public void deleteMessage(int conversationType, String targetId, WMMessage message, ValueCallback2<WMMessage> callback) {
        V2TIMMessage msg = unwrap(message);
        if (msg == null) {
            if (callback != null) callback.onError(ErrorCodes.toWmimErrorCode(1003), "not a TIM message");
            return;
        }
        // Deletes from local storage only; on success the cache entry goes too, so getMessage
        // returns null for it.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(msg, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                messages.remove(msg.getMsgID());
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(error(code), desc);
            }
        });
    }

    @Override
    public void sendReadReceipt(WMMessage message, String targetId, ValueCallback2<WMMessage> callback) {
        // Marks the whole C2C conversation with targetId as read, not only this message; the
        // message is just echoed to the callback.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(targetId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(error(code), desc);
            }
        });
    }

    // ---- conversations and history ----

    @Override
    public WMConversation conversationOf(String targetId, int conversationType) {
        boolean single = conversationType == 1;
        // Built without a TIM conversation, so unread is 0 and there is no name, face, draft or
        // last message. The id is the bare targetId, and any type other than 1 is treated as a
        // group.
        return new TimConversation.Builder()
                .setId(targetId)
                .setType(single ? V2TIMConversation.V2TIM_C2C : V2TIMConversation.V2TIM_GROUP)
                .setUserId(single ? targetId : null)
                .setGroupId(single ? null : targetId)
                .build(null);
    }

    @Override
    public void loadConversation(String targetId, int conversationType, ValueCallback2<WMConversation> callback) {
        // Looks the conversation up by its c2c_ or group_ id; unlike the send paths, this callback
        // must not be null.
        V2TIMManager.getConversationManager().getConversation(conversationId(conversationType, targetId), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                callback.onSuccess(TimConversation.from(conversation));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(error(code), desc);
            }
        });
    }

    @Override
    public void getMessagesBefore(WMConversation conversation, WMMessage pivot, int count, ValueCallback2<List<WMMessage>> callback) {
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<WMMessage> result = new ArrayList<>();
                // Inserting each message at index 0 reverses TIM's order: [m3, m2, m1] becomes
                // [m1, m2, m3]. Each message is also wrapped and cached.
                for (V2TIMMessage msg : list) result.add(0, wrap(msg));
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(error(code), desc);
            }
        };
        // Type 1 reads C2C history and any other type reads group history; a pivot that unwraps to
        // null is passed as null.
        if (conversation.getType() == 1) {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(conversation.getTargetId(), count, unwrap(pivot), cb);
        } else {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(conversation.getTargetId(), count, unwrap(pivot), cb);
        }
    }

    @Override
    public void markSessionRead(WMConversation conversation, ResultCallback callback) {
        // Type 1 marks the C2C conversation read and any other type the group.
        if (conversation.getType() == 1) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.getTargetId(), result(callback));
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(conversation.getTargetId(), result(callback));
        }
    }

    @Override
    public void setDraft(WMConversation conversation, String draft, ResultCallback callback) {
        // The TIM id is rebuilt from the type and target, so it is right even when the
        // conversation's getId returns a bare id.
        V2TIMManager.getConversationManager().setConversationDraft(conversationId(conversation.getType(), conversation.getTargetId()),
                draft, result(callback));
    }

    @Override
    public void getConversationList(long cursor, int count, ValueCallback2<ConversationListResult> callback) {
        V2TIMManager.getConversationManager().getConversationList(cursor, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult page) {
                ConversationListResult result = new ConversationListResult();
                result.conversations.addAll(convert(page.getConversationList()));
                // nextCursor is TIM's next sequence; pass it back as cursor to fetch the following
                // page.
                result.nextCursor = page.getNextSeq();
                result.isFinished = page.isFinished();
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(error(code), desc);
            }
        });
    }

    @Override
    public void getTotalUnreadCount(ValueCallback2<Integer> callback) {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long total) {
                // TIM's Long total is narrowed to int with intValue.
                callback.onSuccess(total.intValue());
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(error(code), desc);
            }
        });
    }

    @Override
    public void setNotificationStatus(WMConversation conversation, int receiveOption, ResultCallback callback) {
        // The receive option is passed to TIM unchanged, with the conversation addressed by its
        // c2c_ or group_ id.
        V2TIMManager.getConversationManager().setRecvOpt(conversationId(conversation.getType(), conversation.getTargetId()),
                receiveOption, result(callback));
    }
}
