/*
 * Connects the app to an IM SDK that has one TIM entry and watches that connection. init sets
 * lifecycleListener on ConnectionWatcher and starts it. It then initializes BaseManager with a
 * listener that passes each connection event on to WMIMConnectManager, and adds connectListener to
 * that manager. An app resume, or the network coming back, leads to onAppForeground, which logs in
 * to IM when an app user exists but the SDK is not logged in. A watcher timeout and a connect
 * success each post another check to the watcher.
 */
package com.renvitec.doctor.third.wmim;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_kit.base.appChecker.ForegroundAppChecker;
import com.ixsavan.wemay.lib.wmim_kit.ext.ConnectionWatcher;
import com.ixsavan.wemay.lib.wmim_kit.ext.ConnectionWatcherListener;
import com.ixsavan.wemay.lib.wmim_kit.ext.WMIMConnectListener;
import com.ixsavan.wemay.lib.wmim_kit.ext.mgr.WMIMConnectManager;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo;
import com.ixsavan.wemay.lib.wmim_sdk.tim.TimSdkInfo;
import com.ixsavan.wemay.lib.wmim_sdk.type.SdkType;
import com.renvitec.base.dao.UserSession;
import com.renvitec.doctor.framework.ActivityStack;
import com.renvitec.doctor.mvvm.view.live.ChatRoomCallback;
import com.renvitec.doctor.third.tim.TimSdkManager;
import com.renvitec.doctor.widget.ConversationEvents;

import io.rong.eventbus.EventBus;

import java.util.Map;

public class WmImLoader {

    public static final String LOG_TAG = "WmIMLib";
    public static final boolean DEBUG = false;

    /**
     * Added to WMIMConnectManager at the end of init; only connect success, kick-off and network
     * change do anything here.
     */
    private static final WMIMConnectListener connectListener = new WMIMConnectListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectSuccess() {
            // Posts a "connect" notice on EventBus so listeners can react to the successful
            // connection.
            EventBus.getDefault().post(ConversationEvents.NoticeEvent.obtain("connect", "连接成功"));
        }

        @Override
        public void onConnectFailed(int code, String msg) {
        }

        @Override
        public void onUserSigExpired() {
        }

        @Override
        public void onKickedOffline() {
            // With no activity in the stack, nothing happens, and the kick notice is not posted
            // either.
            if (ActivityStack.getInstance().size() > 0) {
                Activity curActivity = ActivityStack.getInstance().getTopActivity();
                // Only a top activity that implements ChatRoomCallback gets onRoomStarted, but the
                // "kick" notice below is posted in either case.
                if (curActivity instanceof ChatRoomCallback) {
                    ((ChatRoomCallback) curActivity).onRoomStarted();
                }
                 EventBus.getDefault().post(ConversationEvents.NoticeEvent.obtain("kick", "您在其他医生端登录，重连后正常使用"));
            }
        }

        @Override
        public void onNetworkChange(boolean isConnected) {
            // Only a return of the network triggers the login check; losing it is ignored.
            if (isConnected) {
                onAppForeground();
            }
        }
    };

    /**
     * Set on ConnectionWatcher in init: a resume runs the login check, and a timeout posts a fresh
     * check.
     */
    private static final ConnectionWatcherListener lifecycleListener = new ConnectionWatcherListener() {

        @Override
        public void onResume() {
            onAppForeground();

        }

        @Override
        public void onTimeout() {
            onCheckTimeout();
        }
    };

    static void onAppForeground() {
        disconnectIfNotLogin();
    }

    static void onCheckTimeout() {
        startTimeoutCheck();
    }

    public static void stop(Context context) {
        ConnectionWatcher.getInstance().stop();
    }

    private static void startTimeoutCheck() {
        // The error-level log is written on every call, not only when something fails.
        ConnectionWatcher.getInstance().postCheck(lifecycleListener::onCheck);
        Log.e(LOG_TAG, "Check timeout...");
    }

    private static void disconnectIfNotLogin() {
        // Both conditions must hold: the app has a current user and the SDK reports no login; with
        // no user this does nothing.
        if (UserSession.getCurrentUser() != null && !BaseManager.getInstance().isLogin()) {
            WmImSDK.INSTANCE.loginIm();
        }
    }

    /** Sets the IM SDK up again, with the connection listener init gave it, once the user signature names the SDKAppID. */
    static void reinitSdk(Context context) {
        // Builds the same single TIM entry that init uses.
        SparseArray<BaseInfo> imsInfo = new SparseArray<>();
        imsInfo.put(SdkType.TIM, new TimSdkInfo(TimSdkManager.getSdkType()));
        BaseManager.getInstance().init(context, imsInfo, BaseManager.getConnectionListener());
    }

    public static void init(Context context, Map<String, Object> configs) {
        ConnectionWatcher.getInstance().setListener(lifecycleListener);
        ConnectionWatcher.getInstance().start();
        SparseArray<BaseInfo> imsInfo = new SparseArray<>();
        // key 2 holds the TIM SDK configuration
        imsInfo.put(SdkType.TIM, new TimSdkInfo(TimSdkManager.getSdkType()));
        // Each callback passes the event to WMIMConnectManager; success and failure first notify
        // ConnectionWatcher.
        BaseManager.getInstance().init(context, imsInfo, new ConnectionListener() {

            @Override
            public void onConnectSuccess() {
                ConnectionWatcher.getInstance().postCheck(lifecycleListener::onCheck);
                WMIMConnectManager.INSTANCE.onConnectSuccess();
            }

            @Override
            public void onConnectFailed(int code, String error) {
                // The watcher handles the failure before the manager receives the code and error.
                ConnectionWatcher.getInstance().handleConnectFailed();
                WMIMConnectManager.INSTANCE.onConnectFailed(code, error);
            }

            @Override
            public void onConnecting() {
                WMIMConnectManager.INSTANCE.onConnecting();
            }

            @Override
            public void onKickedOffline() {
                WMIMConnectManager.INSTANCE.onKickedOffline();
            }

            @Override
            public void onUserSigExpired() {
                WMIMConnectManager.INSTANCE.onUserSigExpired();
            }
        });

        WMIMConnectManager im = WMIMConnectManager.INSTANCE;
        // configs must not be null; a missing "ignore" key passes null, and a value of another
        // type throws ClassCastException.
        im.init(context, (ForegroundAppChecker.IgnoreFilter) configs.get("ignore"));
        // Added after im.init, so connectListener only hears events the manager reports from then
        // on.
        im.addListener(connectListener);
    }
}
