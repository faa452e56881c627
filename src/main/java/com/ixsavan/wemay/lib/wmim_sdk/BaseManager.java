/*
 * Static accessors hand out shared singletons: getInstance, getLoginManager and
 * getConversationService return the same facade, while messages and user profiles have managers of
 * their own. Every platform manager also extends this class. The facade's concrete methods find
 * the default platform's manager through platform() and forward to it, and with none registered
 * they return null or report ERROR_NOT_INITIALIZED to the callback. init must run first: it
 * creates and registers a manager for each configured platform, hands over listeners added early,
 * then lets initAll set them up. Conveniences such as queryMessages, getDraft and
 * getNotificationStatus are built on loadConversation.
 */
package com.ixsavan.wemay.lib.wmim_sdk;

import android.content.Context;
import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_sdk.callback.CompletionCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConversationListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorCodes;
import com.ixsavan.wemay.lib.wmim_sdk.impl.MessageManagerImpl;
import com.ixsavan.wemay.lib.wmim_sdk.impl.UserManagerImpl;
import com.ixsavan.wemay.lib.wmim_sdk.impl.WmimManagerImpl;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.model.ConversationListResult;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseModel;
import com.ixsavan.wemay.lib.wmim_sdk.r.ProcessorBase;
import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2;
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorMessages;

import java.util.List;

import io.rong.imlib.model.MessageContent;

/**
 * The IM SDK's entry: getInstance() is the facade over the platform managers in Registry (each
 * platform extends this class); calls that name no platform go to the default platform's manager.
 */
public abstract class BaseManager {

    /** Error for a call the current platform does not carry. */
    public static final int ERROR_UNSUPPORTED = ErrorCodes.toWmimErrorCode(1);
    /** Error for a call made before a platform manager is registered (init). */
    public static final int ERROR_NOT_INITIALIZED = ErrorCodes.toWmimErrorCode(2);

    public static BaseManager getInstance() {
        return WmimManagerImpl.getInstance();
    }

    /** Login state and the user's ids on each platform. */
    public static BaseManager getLoginManager() {
        return getInstance();
    }

    public static MessageManager getMessageManager() {
        // A separate singleton, not the facade returned by getInstance.
        return MessageManagerImpl.getInstance();
    }

    public static UserManager getUserInfoManager() {
        return UserManagerImpl.getInstance();
    }

    /** Conversation state: creation, notification (receive) option, total unread count. */
    public static BaseManager getConversationService() {
        return getInstance();
    }

    /** The connection listener the app gave init. */
    public static ConnectionListener getConnectionListener() {
        // Null until init has run, since init stores the listener before anything else.
        return Registry.connectionListener;
    }

    /** The default platform's manager, or null before init. */
    protected BaseManager platform() {
        BaseManager manager = Registry.managers.get(Registry.DEFAULT_TYPE);
        // Null both before the default platform registers and when called on the registered
        // manager itself. In the second case, a platform subclass that inherits a forwarding
        // method takes the not-initialized branch instead of calling itself without end.
        return manager == this ? null : manager;
    }

    // ---- set-up, login and connection (the facade spreads these over every platform) ----

    public abstract String getPlatformName(int messageType);

    public abstract boolean init(Context context, BaseInfo baseInfo, ConnectionListener listener);

    public abstract boolean initAll(Context context, SparseArray<BaseInfo> baseInfos, ConnectionListener listener);

    /**
     * Registers a manager for each platform of baseInfos, then sets each up; listener hears every
     * platform's connection changes.
     */
    public boolean init(Context context, SparseArray<BaseInfo> baseInfos, ConnectionListener listener) {
        // The listener is stored before any platform is created, so getConnectionListener already
        // returns it while the platforms are set up.
        Registry.connectionListener = listener;
        for (int i = 0; i < baseInfos.size(); i++) {
            int type = baseInfos.keyAt(i);
            // A platform that is already registered is kept, so a repeated init neither replaces
            // its manager nor hands listeners to it again.
            if (Registry.managers.get(type) == null) {
                BaseManager manager = Registry.create(type);
                // Registry.create may return null for a type it has no manager for, and such a
                // type is skipped here.
                if (manager != null) {
                    Registry.register(type, manager);
                    // Listeners added before init are given to each new manager, so they hear
                    // messages from the start.
                    for (MessageListener early : Registry.earlyListeners) manager.addMessageListener(early);
                }
            }
        }
        boolean ok = initAll(context, baseInfos, listener);
        // The registry's initialized flag follows initAll's outcome, but managers registered above
        // stay registered even when it is false.
        Registry.setInitialized(ok);
        return ok;
    }

    public abstract void dispatchEvent(ProcessorBase processor);

    public abstract void broadcast(Object obj);

    public abstract void login(BaseModel model, CompletionCallback callback);

    public abstract void loginAsync(SparseArray<BaseModel> models, CompletionCallback callback);

    public abstract void setGlobalListener(MessageListener listener);

    public abstract void connect();

    public abstract String getCurrentUserId();

    public abstract void disconnect();

    public abstract void logout(CompletionCallback callback);

    public abstract boolean isLogin();

    public abstract void onConnectFailed(int code, String msg);

    public abstract void onConnectSuccess();

    public abstract void addListener(ConversationListener listener);

    /** The user's IM id on a platform (SdkType). */
    public String getUserId(int platformType) {
        BaseManager manager = Registry.managers.get(platformType);
        // Null when that platform has no manager, or when asked of that very manager.
        return manager == null || manager == this ? null : manager.getCurrentUserId();
    }

    /** The IM id of an app account; on the default platform the account id is the IM id. */
    public String toImUserId(String accountId) {
        BaseManager manager = platform();
        // Before init the account id comes back unchanged, so toImUserId with u1 gives u1.
        return manager == null ? accountId : manager.toImUserId(accountId);
    }

    public int getDefaultChannel() {
        // The registry's default type, whichever instance is asked.
        return Registry.DEFAULT_TYPE;
    }

    public void onSyncStart() {
        BaseManager manager = platform();
        // Forwarded only once a platform is registered; before that, the notice is dropped.
        if (manager != null) manager.onSyncStart();
    }

    public void onSyncFinish() {
        BaseManager manager = platform();
        if (manager != null) manager.onSyncFinish();
    }

    // ---- messages ----

    public void addMessageListener(MessageListener listener) {
        BaseManager manager = platform();
        // Before a platform exists, the listener is kept in the registry and given over by init,
        // so adding it early loses nothing.
        if (manager != null) manager.addMessageListener(listener);
        else Registry.earlyListeners.add(listener);
    }

    public void removeMessageListeners() {
        BaseManager manager = platform();
        // Removes only the registered platform's listeners and does nothing before init.
        if (manager != null) manager.removeMessageListeners();
    }

    public void setListener(MessageListener listener) {
        // Adds rather than replaces, so listeners set earlier keep hearing messages.
        addMessageListener(listener);
    }

    public WMMessage createTextMessage(String text) {
        BaseManager manager = platform();
        // Null before init. Every create method that forwards follows this pattern, so callers
        // must check for null before sending.
        return manager == null ? null : manager.createTextMessage(text);
    }

    public WMMessage createMentionTextMessage(String text, List<String> mentionUserIds) {
        BaseManager manager = platform();
        return manager == null ? null : manager.createMentionTextMessage(text, mentionUserIds);
    }

    public WMMessage createImageMessage(String imagePath) {
        BaseManager manager = platform();
        return manager == null ? null : manager.createImageMessage(imagePath);
    }

    public WMMessage createImageMessage(Context context, String imagePath, String targetId) {
        // The message is built from imagePath alone.
        return createImageMessage(imagePath);
    }

    /** An emoji: its index in the face set and its data (the face's name bytes). */
    public WMMessage createEmojiMessage(int index, byte[] data) {
        BaseManager manager = platform();
        return manager == null ? null : manager.createEmojiMessage(index, data);
    }

    public WMMessage createEmojiMessage(String name, int index) {
        // The name's bytes in the platform default charset become the emoji data, and a null name
        // gives null data.
        return createEmojiMessage(index, name == null ? null : name.getBytes());
    }

    /** A voice message of the recording at path, duration seconds long. */
    public WMMessage createPhonicMessage(String path, int duration) {
        BaseManager manager = platform();
        return manager == null ? null : manager.createPhonicMessage(path, duration);
    }

    public WMMessage createAudioMessage(String audioPath) {
        // Passes a duration of 0 seconds.
        return createPhonicMessage(audioPath, 0);
    }

    /** A custom message: content, as objectName's JSON, in a custom element. */
    public WMMessage createMessage(String objectName, MessageContent content) {
        BaseManager manager = platform();
        return manager == null ? null : manager.createMessage(objectName, content);
    }

    public WMMessage createBinaryMessage(int messageType, byte[] data) {
        BaseManager manager = platform();
        return manager == null ? null : manager.createBinaryMessage(messageType, data);
    }

    public WMMessage createCustomMessage(String targetId, String title, int iconResId, String content) {
        // Built as binary message type 0 from content's bytes alone, and a null content gives null
        // data.
        return createBinaryMessage(0, content == null ? null : content.getBytes());
    }

    public WMMessage createLocationMessage(String targetId, double latitude, double longitude) {
        return null;
    }

    public WMMessage createGroupMessage(String targetId, List<String> memberIdList) {
        return null;
    }

    /**
     * Sends message to targetId: conversationType 1 a user, 3 a group; title and content are the
     * offline push's title and text.
     */
    public void sendMessage(int conversationType, WMMessage message, String targetId, String title, String content, ProgressCallback<WMMessage> callback) {
        BaseManager manager = platform();
        // Before init nothing is sent and the callback, if given, gets ERROR_NOT_INITIALIZED.
        // Every forwarding method below that takes a callback behaves the same way.
        if (manager != null) manager.sendMessage(conversationType, message, targetId, title, content, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public void sendElement(WMElemType type, WMMessage message, String targetId, ProgressCallback<WMMessage> callback) {
        // Always sent as conversation type 1 with an empty push title and text, whatever type
        // holds.
        sendMessage(1, message, targetId, "", "", callback);
    }

    public void revokeMessage(WMMessage message, String chatId, ValueCallback2<WMMessage> callback) {
        BaseManager manager = platform();
        if (manager != null) manager.revokeMessage(message, chatId, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public void deleteMessage(int conversationType, String targetId, WMMessage message, ValueCallback2<WMMessage> callback) {
        BaseManager manager = platform();
        if (manager != null) manager.deleteMessage(conversationType, targetId, message, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public WMMessage getMessage(String msgId) {
        BaseManager manager = platform();
        return manager == null ? null : manager.getMessage(msgId);
    }

    public void sendReadReceipt(WMMessage message, String targetId, ValueCallback2<WMMessage> callback) {
        BaseManager manager = platform();
        if (manager != null) manager.sendReadReceipt(message, targetId, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public String uploadFile(int messageType, String targetId, String path, WMMessage message, long length, ValueCallback2<WMMessage> callback) {
        // Always reports ERROR_UNSUPPORTED and returns null, because files go up as part of
        // sendMessage.
        if (callback != null) callback.onError(ERROR_UNSUPPORTED, "upload is done by sending the message");
        return null;
    }

    public void release() {
        BaseManager manager = platform();
        // Releases only the default platform's manager.
        if (manager != null) manager.release();
    }

    // ---- conversations and history ----

    /** A handle on the conversation with targetId (1 a user, 3 a group) to send to, without a round trip. */
    public WMConversation conversationOf(String targetId, int conversationType) {
        BaseManager manager = platform();
        return manager == null ? null : manager.conversationOf(targetId, conversationType);
    }

    /** Opens the conversation with targetId (conversationType 1 a user, 3 a group). */
    public void loadConversation(String targetId, int conversationType, ValueCallback2<WMConversation> callback) {
        BaseManager manager = platform();
        if (manager != null) manager.loadConversation(targetId, conversationType, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    /** Up to count messages older than pivot (the newest when pivot is null), oldest first. */
    public void getMessagesBefore(WMConversation conversation, WMMessage pivot, int count, ValueCallback2<List<WMMessage>> callback) {
        BaseManager manager = platform();
        if (manager != null) manager.getMessagesBefore(conversation, pivot, count, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public void loadHistory(int type, String targetId, List<WMMessage> list, ValueCallback2<WMMessage> callback) {
        // The list's first element is the pivot, so the list must be oldest first. For example,
        // shown messages m1 to m3 pivot on m1, while an empty or null list pivots on null, which
        // means the newest messages.
        queryMessages(type, targetId, list == null || list.isEmpty() ? null : list.get(0), callback);
    }

    /** Each message older than oldest, one callback per message, oldest first. */
    public void queryMessages(int type, String targetId, WMMessage oldest, ValueCallback2<WMMessage> callback) {
        // callback must not be null. It is called once per message loaded, and it also receives
        // the error from either step.
        loadConversation(targetId, type, new ValueCallback2<WMConversation>() {
            @Override
            public void onSuccess(WMConversation conversation) {
                // The page size is fixed at 20 here, whatever count the page uses.
                getMessagesBefore(conversation, oldest, 20, new ValueCallback2<List<WMMessage>>() {
                    @Override
                    public void onSuccess(List<WMMessage> data) {
                        // An empty result makes no callback at all.
                        for (WMMessage message : data) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /** Marks the conversation read up to its last message (the peer gets a read receipt). */
    public void markSessionRead(WMConversation conversation, ResultCallback callback) {
        BaseManager manager = platform();
        if (manager != null) manager.markSessionRead(conversation, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    /** Keeps an unsent text with the conversation (empty clears it). */
    public void setDraft(WMConversation conversation, String draft, ResultCallback callback) {
        BaseManager manager = platform();
        if (manager != null) manager.setDraft(conversation, draft, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public void getDraft(WMConversation conversation, ValueCallback2<String> callback) {
        // conversation must not be null. The draft is read from a freshly loaded conversation
        // rather than from the given object, and a missing draft comes back as an empty string.
        loadConversation(conversation.getTargetId(), conversation.getType(), new ValueCallback2<WMConversation>() {
            @Override
            public void onSuccess(WMConversation data) {
                callback.onSuccess(data.getDraft() == null ? "" : data.getDraft());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /** A page of the conversation list from cursor (0 for the first page). */
    public void getConversationList(long cursor, int count, ValueCallback2<ConversationListResult> callback) {
        BaseManager manager = platform();
        if (manager != null) manager.getConversationList(cursor, count, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public void getTotalUnreadCount(ValueCallback2<Integer> callback) {
        BaseManager manager = platform();
        if (manager != null) manager.getTotalUnreadCount(callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    /** The total unread count, as a Number. */
    public void getTotalCount(ValueCallback2<Object> callback) {
        getTotalUnreadCount(new ValueCallback2<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The Integer passes through unchanged, and only the callback type is widened.
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /** Makes sure the conversation exists on the platform and hands it back. */
    public void createConversation(WMConversation conversation, ValueCallback2<WMConversation> callback) {
        if (conversation == null) {
            // A null conversation is reported at once with the converted invalid-param code and
            // never reaches the platform. callback must not be null here.
            callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "conversation is null");
            return;
        }
        // Otherwise, loading by target id and type is what creates it, and the loaded conversation
        // is passed to callback.
        loadConversation(conversation.getTargetId(), conversation.getType(), callback);
    }

    /** Sets how the conversation's messages are received (ReceiveOption). */
    public void setNotificationStatus(WMConversation conversation, int receiveOption, ResultCallback callback) {
        BaseManager manager = platform();
        if (manager != null) manager.setNotificationStatus(conversation, receiveOption, callback);
        else if (callback != null) callback.onError(ERROR_NOT_INITIALIZED, "IM not initialized");
    }

    public void getNotificationStatus(WMConversation conversation, ValueCallback2<Integer> callback) {
        if (conversation == null) {
            // Same null check as createConversation, with the same non-null callback requirement.
            callback.onError(ErrorCodes.toWmimErrorCode(ErrorMessages.INVALID_PARAM_CODE), "conversation is null");
            return;
        }
        loadConversation(conversation.getTargetId(), conversation.getType(), new ValueCallback2<WMConversation>() {
            @Override
            public void onSuccess(WMConversation data) {
                // Reports the loaded conversation's receive option, the value that
                // setNotificationStatus writes.
                callback.onSuccess(data.getRecvOpt());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    // ---- user profiles ----

    public void getUserInfo(String userId, String userType, ValueCallback2<UserInfo2> callback) {
        // Profiles go through the user manager singleton rather than platform(), so these calls do
        // not depend on the default platform being registered.
        getUserInfoManager().getUserInfo(userId, userType, callback);
    }

    public void bindUserInfo(UserInfo2 userInfo, String header, ResultCallback callback) {
        // Binding is stored through saveUserInfo, with header passed on as given.
        getUserInfoManager().saveUserInfo(userInfo, header, callback);
    }
}
