/*
 * Wraps the IM SDK in static calls. init starts the SDK and registers three fixed listeners, which
 * forward connection, new-message and conversation events to every IMEventListener in LISTENERS.
 * login and logout pass the SDK's result to an IUIKitCallBack tagged with MODULE. getAppContext
 * returns null until init has run.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat UI kit's entry: sets the IM SDK up, logs in, and hands the SDK's connection, message
 * and conversation events to the app's IMEventListeners.
 */
public class TUIKit {

    /**
     * Passed as the module argument of every IUIKitCallBack.onError from this class.
     */
    public static final String MODULE = "TUIKit";

    private static Context appContext;
    /**
     * Copy-on-write, so the forwarding loops iterate a snapshot, and listeners added or removed
     * during a dispatch do not break the loop.
     */
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    /**
     * Each SDK connection event maps to one IMEventListener method; the failure code and message
     * pass through unchanged.
     */
    private static final V2TIMSDKListener SDK_LISTENER = new V2TIMSDKListener() {
        @Override
        public void onConnectSuccess() {
            for (IMEventListener l : LISTENERS) l.onConnected();
        }

        @Override
        public void onConnectFailed(int code, String error) {
            for (IMEventListener l : LISTENERS) l.onDisconnected(code, error);
        }

        @Override
        public void onKickedOffline() {
            for (IMEventListener l : LISTENERS) l.onForceOffline();
        }

        @Override
        public void onUserSigExpired() {
            for (IMEventListener l : LISTENERS) l.onUserSigExpired();
        }
    };

    private static final V2TIMAdvancedMsgListener MSG_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener l : LISTENERS) l.onNewMessage(msg);
        }
    };

    /**
     * New and changed conversation lists both go to onRefreshConversation, so listeners cannot
     * tell the two apart.
     */
    private static final V2TIMConversationListener CONVERSATION_LISTENER = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            for (IMEventListener l : LISTENERS) l.onRefreshConversation(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            for (IMEventListener l : LISTENERS) l.onRefreshConversation(conversationList);
        }
    };

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held.
        appContext = context.getApplicationContext();
        V2TIMManager manager = V2TIMManager.getInstance();
        // No listener is passed to initSDK; events come from the listeners added below.
        manager.initSDK(appContext, sdkAppId, configs.getSdkConfig(), null);
        manager.addIMSDKListener(SDK_LISTENER);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MSG_LISTENER);
        V2TIMManager.getConversationManager().addConversationListener(CONVERSATION_LISTENER);
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Success carries null data, and a null callback makes both outcomes no-ops.
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void addIMEventListener(IMEventListener listener) {
        // Null listeners and repeats (by equals) are ignored, so each listener gets an event once.
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        // Removing a listener that is not in the list does nothing.
        LISTENERS.remove(listener);
    }

    /** The app's own listener on the SDK's conversations (sync and unread count). */
    public static void setConversationListener(V2TIMConversationListener listener) {
        // Adds another SDK listener next to CONVERSATION_LISTENER; earlier ones stay registered,
        // since nothing here removes them.
        V2TIMManager.getConversationManager().addConversationListener(listener);
    }
}
