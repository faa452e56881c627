/*
 * Central hub that turns SDK message callbacks, send progress and EventBus events into calls on
 * every registered CommonMessageCallback. init() registers this singleton on EventBus and as an
 * SDK message listener, then builds a dynamic proxy of CommonMessageCallback whose handler is this
 * enum. Each callback method here forwards to that proxy, and invoke() replays the call on a
 * snapshot of the registered callbacks. Send, delete and revoke events arrive through the
 * @Subscribe methods on the main thread and pass through the two private listeners. Before init()
 * and after release(), mProxy is null and every event is dropped.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.common;

import android.annotation.SuppressLint;

import androidx.collection.ArrayMap;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.router.ReceiveMessageListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RouterEvents;
import com.ixsavan.wemay.lib.wmim_kit.base.router.SendMessageEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.MessageListListener;
import com.ixsavan.wemay.lib.wmim_kit.message.MessageQueries;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:WMIM_Kit消息管理
 */
public enum WMIMCommonMessageManager implements InvocationHandler, CommonMessageCallback {

    INSTANCE;

    private static final String TAG = "WMIMCommonMessageManager";
    private static final boolean DEBUG = false;

    /**
     * Set by init() and cleared by release(). The forwarding methods read it into a local once, so
     * the null check and the call use the same reference.
     */
    private CommonMessageCallback mProxy;
    /**
     * Optional UI listener that this class only stores and hands out through getListener().
     */
    private MessageUiListener mListener;
    /**
     * Keyed by revoked message ID. Each revoke runs the runnable stored for that ID, then stores a
     * no-op, so entries stay until init() or release() clears the map.
     */
    private final Map<Object, Runnable> mPendingRevoke = new ArrayMap<>();
    /**
     * invoke() iterates a copy, so a callback may add or remove callbacks during dispatch; the
     * change applies from the next event.
     */
    private final List<CommonMessageCallback> mCbs = Collections.synchronizedList(new ArrayList<>());

    // region init

    private void registerBus() {
        // The isRegistered check lets init() run more than once, since EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // endregion

    // region invoke api & callback

    private final SendListener mSendCb = new SendListener() {
        // Maps send events onto callback names and sends each to the proxy before logging: onError
        // becomes onError2, onSent becomes onSuccess3, onStart becomes onSend, and onProgress
        // stays onProgress.
        @Override
        public void onError(SendStruct struct, RawMessage data, int code, String desc) {
            WMIMCommonMessageManager.this.onError2(struct, data, code, desc);
            Logger.d(TAG, "onError");
        }

        @Override
        public void onSent(SendStruct struct, RawMessage data, WMMessage message) {
            WMIMCommonMessageManager.this.onSuccess3(struct, data, message);
            Logger.d(TAG, "onSuccess");
        }

        @Override
        public void onStart(SendStruct struct, RawMessage data) {
            WMIMCommonMessageManager.this.onSend(struct, data);
            Logger.d(TAG, "onSend");
        }

        @Override
        public void onProgress(SendStruct struct, RawMessage data, int percent) {
            WMIMCommonMessageManager.this.onProgress(struct, data, percent);
            Logger.d(TAG, "onProgress");
        }
    };

    /**
     * Receives SDK message events and the EventBus delete and revoke events. onResult carries a
     * deletion, and onFailure carries a local revoke result.
     */
    private final ReceiveMessageListener mReceiveCb = new ReceiveMessageListener() {
        @Override
        public void onResult(Object deleted) {
            WMIMCommonMessageManager.this.onReceiveMessageDeleted(deleted);
            Logger.d(TAG, "onReceiveMessageDelete");
        }

        @Override
        public void onFailure(Object deleted) {
            // Only RevokeEvent.RevokeResult values are handled, and anything else is just logged.
            // Callbacks are notified before the pending entry for the message ID is run and
            // replaced.
            if (deleted instanceof RevokeEvent.RevokeResult) {
                WMIMCommonMessageManager.this.onReceiveMessageRevokedSelf(deleted);
                // This String ID shares the map's key space with the IDs in onMessageRevoked, so
                // both revoke paths for one message use the same entry.
                String msgId = ((RevokeEvent.RevokeResult) deleted).deleted.getMessage().getMsgID();
                Runnable pending = mPendingRevoke.get(msgId);
                if (pending != null) {
                    pending.run();
                }
                mPendingRevoke.put(msgId, () -> {
                });
            }
            Logger.d(TAG, "onReceiveMessageRevokedSelf");
        }

        @Override
        public void onMessageReceived(WMMessage msg) {
            WMIMCommonMessageManager.this.onMessageReceived(msg);
            Logger.d(TAG, "onReceiveNewMessage");
        }

        @Override
        public void onMessageUpdated(Object msgs) {
            WMIMCommonMessageManager.this.onMessageUpdated(msgs);
            Logger.d(TAG, "onReceiveReadReceipt");
        }

        @Override
        public void onMessageRevoked(Object o) {
            if (o instanceof String) {
                WMIMCommonMessageManager.this.onMessageRevoked(o);
                Runnable pending = mPendingRevoke.get(o);
                if (pending != null) {
                    pending.run();
                }
                mPendingRevoke.put(o, () -> {
                });
                Logger.d(TAG, "onReceiveMessageRevoked");
            }
        }
    };

    /**
     * This method is synchronized on the enum instance, as are the other forwards here except
     * onReceiveMessageDeleted and onConversationUpdated, so no two synchronized forwards run at
     * once.
     */
    @Override
    public synchronized void onError2(SendStruct struct, RawMessage data, int code, String desc) {
        CommonMessageCallback proxy = mProxy;
        if (proxy != null) {
            proxy.onError2(struct, data, code, desc);
        }
    }

    @Override
    public void onReceiveMessageDeleted(Object deleted) {
        CommonMessageCallback proxy = mProxy;
        if (proxy != null) {
            proxy.onReceiveMessageDeleted(deleted);
        }
    }

    @Override
    public synchronized void onSuccess3(SendStruct struct, RawMessage data, WMMessage msg) {
        CommonMessageCallback proxy = mProxy;
        if (proxy != null) {
            proxy.onSuccess3(struct, data, msg);
        }
    }

    @Override
    public synchronized void onReceiveMessageRevokedSelf(Object deleted) {
        CommonMessageCallback proxy = mProxy;
        if (proxy != null) {
            proxy.onReceiveMessageRevokedSelf(deleted);
        }
    }

    @Override
    public synchronized void onSend(SendStruct struct, RawMessage data) {
        CommonMessageCallback proxy = mProxy;
        if (proxy != null) {
            proxy.onSend(struct, data);
        }
    }

    @Override
    public synchronized void onProgress(SendStruct struct, RawMessage data, int percent) {
        CommonMessageCallback proxy = mProxy;
        if (proxy != null) {
            proxy.onProgress(struct, data, percent);
        }
    }

    @Override
    public void onConversationUpdated(WMIMConversationInfo info, WMConversation conversation) {
        CommonMessageCallback proxy = mProxy;
        if (proxy != null) {
            proxy.onConversationUpdated(info, conversation);
        }
    }

    @Override
    public synchronized void onMessageReceived(WMMessage message) {
        MessageListener proxy = mProxy;
        if (proxy != null) {
            proxy.onMessageReceived(message);
        }
    }

    @Override
    public synchronized void onMessageUpdated(Object msgs) {
        MessageListener proxy = mProxy;
        if (proxy != null) {
            proxy.onMessageUpdated(msgs);
        }
    }

    // endregion

    // region impl interface

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Handles every call on mProxy by invoking the method on each callback in registration
        // order. An exception from one callback arrives wrapped by reflection, is printed, and the
        // remaining callbacks still run. Returns null, which fits the void methods declared in
        // CommonMessageCallback.
        List<CommonMessageCallback> snapshot;
        // The copy is taken under the list's own lock, as synchronizedList requires for iteration,
        // so no lock is held while callbacks run.
        synchronized (mCbs) {
            snapshot = new ArrayList<>(mCbs);
        }
        for (CommonMessageCallback cb : snapshot) {
            try {
                method.invoke(cb, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public synchronized void onMessageRevoked(Object msg) {
        MessageListener proxy = mProxy;
        if (proxy != null) {
            proxy.onMessageRevoked(msg);
        }
    }

    /**
     * Null and duplicates are ignored, so a callback gets each event once.
     */
    public void addCallback(CommonMessageCallback cb) {
        if (cb != null && !mCbs.contains(cb)) {
            mCbs.add(cb);
        }
    }

    public MessageUiListener getListener() {
        return mListener;
    }

    // endregion

    // region manageable

    public void init() {
        // Listeners are attached before the proxy exists, so an event arriving in between finds
        // mProxy null and is dropped. The revoke map is reset last.
        registerBus();
        BaseManager.getInstance().addMessageListener(mReceiveCb);
        mProxy = (CommonMessageCallback) Proxy.newProxyInstance(CommonMessageCallback.class.getClassLoader(),
                new Class[]{CommonMessageCallback.class}, this
        );
        mPendingRevoke.clear();
    }

    /**
     * Fetches messages for the session with the given count and replays each one, in list order,
     * through the proxy's onMessageReceived, so callbacks see history the same way as new
     * messages. A null list counts as empty and errors are ignored. These calls go to mProxy
     * directly, not through the synchronized onMessageReceived.
     */
    public void loadHistory(String sessionId, int type, int count) {
        MessageQueries.fetchWithNewSession(sessionId, type, null, count, new MessageListListener() {

            @Override
            public void onResult(WMConversation extra) {

            }

            @Override
            public void onSuccess(List<WMMessage> data) {
                if (mProxy != null) {
                    int size = data == null ? 0 : data.size();
                    for (int i = 0; i < size; i++) {
                        mProxy.onMessageReceived(data.get(i));
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // ignore
            }
        });
    }

    /**
     * Clears the proxy first so that events still in flight are dropped, then clears the revoke
     * map, SDK listeners, callbacks and bus registration. init() must run again before any event
     * is forwarded.
     */
    public void release() {
        mProxy = null;
        mPendingRevoke.clear();
        BaseManager.getInstance().removeMessageListeners();
        clearCallbacks();
        unregisterBus();
    }

    // endregion

    // region clear listeners

    public void clearCallbacks() {
        mCbs.clear();
    }

    public void removeCallback(CommonMessageCallback cb) {
        if (cb != null) {
            mCbs.remove(cb);
        }
    }

    // endregion

    // region this 「mListener」 is optional

    public void setListener(MessageUiListener listener) {
        mListener = listener;
    }

    // endregion

    // region callback

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale")
    public void onEventMainThread(SendMessageEvent event) {
        // Starts the send described by the event's spec with mSendCb, so start, progress and
        // results come back through the send listener above.
        event.getSpec().send(mSendCb);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale")
    public void onEventMainThread(RouterEvents event) {
        // A RouterEvents carries a deletion result and takes the onResult path, reaching callbacks
        // as onReceiveMessageDeleted.
        mReceiveCb.onResult(event.getDeleteResult());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale")
    public void onEventMainThread(RevokeEvent event) {
        // A RevokeEvent takes the onFailure path, which acts only when the result is a
        // RevokeEvent.RevokeResult.
        mReceiveCb.onFailure(event.getDeleteResult());
    }
    // endregion
}
