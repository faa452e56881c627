// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK of this process: one login at a time, talking to the in-process V2TIMCloud. Callbacks
 * and listeners run on the main thread, as the real SDK's do.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    long sdkAppID;
    private boolean initialized;
    private volatile String loginUser;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private V2TIMSDKListener sdkListener;
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static <T> void fail(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (context == null || sdkAppID <= 0) return false;
        // The config argument is ignored here, while the SDK reads settings such as its log level
        // from it.
        this.sdkAppID = sdkAppID;
        this.sdkListener = listener;
        initialized = true;
        V2TIMCloud.get().register(this);
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    private List<V2TIMSDKListener> allSdkListeners() {
        List<V2TIMSDKListener> list = new java.util.ArrayList<>(sdkListeners);
        if (sdkListener != null && !list.contains(sdkListener)) list.add(0, sdkListener);
        return list;
    }

    public void unInitSDK() {
        initialized = false;
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, 6013, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, 6017, "invalid parameters");
            return;
        }
        // The userSig is checked against the in-process cloud instead of the IM server, so login
        // succeeds or fails at once, with no network step.
        int code = V2TIMCloud.checkUserSig(sdkAppID, userID, userSig);
        if (code != 0) {
            fail(callback, code, code == 70001 ? "userSig expired" : "userSig invalid");
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        for (V2TIMSDKListener listener : allSdkListeners()) post(listener::onConnecting);
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        for (V2TIMSDKListener listener : allSdkListeners()) post(listener::onConnectSuccess);
        ok(callback);
        for (V2TIMConversationListener l : conversationListeners) {
            post(l::onSyncServerStart);
            post(l::onSyncServerFinish);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        ok(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    String requireLogin(V2TIMCallback callback) {
        String user = loginUser;
        if (user == null) fail(callback, 6014, "not logged in");
        return user;
    }

    <T> String requireLogin(V2TIMValueCallback<T> callback) {
        String user = loginUser;
        if (user == null) fail(callback, 6014, "not logged in");
        return user;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = requireLogin(callback);
        if (user == null) return;
        V2TIMCloud.get().setProfile(user, info);
        ok(callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new java.util.ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = V2TIMCloud.get().profile(id);
            if (info != null) list.add(info);
        }
        ok(callback, list);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = requireLogin(callback);
        if (user == null) return;
        // The message argument is ignored and the user is added at once, whereas the SDK sends it
        // as the application text to groups that need approval to join.
        V2TIMCloud.get().addGroupMember(groupID, user);
        ok(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = requireLogin(callback);
        if (user == null) return;
        if (V2TIMCloud.get().quitGroup(groupID, user)) ok(callback);
        else fail(callback, 10007, "not a group member");
    }

    // ---- from the cloud ----

    void deliver(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : msgListeners) post(() -> l.onRecvNewMessage(msg));
        notifyConversationChanged(msg.groupID != null ? "group_" + msg.groupID : "c2c_" + msg.sender);
    }

    void deliverReceipts(List<V2TIMMessageReceipt> receipts) {
        for (V2TIMAdvancedMsgListener l : msgListeners) post(() -> l.onRecvC2CReadReceipt(receipts));
    }

    void deliverRevoke(String msgID) {
        for (V2TIMAdvancedMsgListener l : msgListeners) post(() -> l.onRecvMessageRevoked(msgID));
    }

    void notifyConversationChanged(String conversationID) {
        String user = loginUser;
        if (user == null) return;
        List<V2TIMConversation> list = new java.util.ArrayList<>();
        list.add(V2TIMCloud.get().conversation(user, conversationID));
        long total = 0;
        for (V2TIMConversation c : V2TIMCloud.get().conversationsOf(user)) total += c.getUnreadCount();
        long unread = total;
        for (V2TIMConversationListener l : conversationListeners) {
            post(() -> l.onConversationChanged(list));
            post(() -> l.onTotalUnreadMessageCountChanged(unread));
        }
    }

    void kicked() {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        for (V2TIMSDKListener listener : allSdkListeners()) post(listener::onKickedOffline);
    }
}
