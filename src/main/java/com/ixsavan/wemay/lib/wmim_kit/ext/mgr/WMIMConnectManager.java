/*
 * A singleton that fans connection events out to registered listeners and tracks whether the last
 * event meant a successful connection. Each callback method first updates connectSuccess where
 * relevant, then calls mProxy. mProxy is a dynamic proxy whose invoke handler replays the same
 * method on a snapshot of the registered listeners. init hooks into ForegroundAppChecker so
 * network changes enter through onNetworkChange. isConnected and isConnecting both require
 * Registry.isInitialized, so before initialization both report false.
 */
package com.ixsavan.wemay.lib.wmim_kit.ext.mgr;

import android.content.Context;

import com.ixsavan.wemay.lib.wmim_kit.base.appChecker.ForegroundAppChecker;
import com.ixsavan.wemay.lib.wmim_kit.ext.WMIMConnectListener;
import com.ixsavan.wemay.lib.wmim_sdk.Registry;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public enum WMIMConnectManager implements WMIMConnectListener, InvocationHandler {

    INSTANCE;

    public static final String TAG = "WMIMConnectManager";
    public static final boolean DEBUG = false;

    private final List<WMIMConnectListener>  mListeners = new ArrayList<>();
    /**
     * Any interface call on this proxy lands in invoke below, with this enum as the handler.
     */
    private final WMIMConnectListener        mProxy     =
            (WMIMConnectListener) Proxy.newProxyInstance(WMIMConnectListener.class.getClassLoader(),
                                                         new Class[]{WMIMConnectListener.class},
                                                         this);
    /**
     * Only onConnectSuccess sets this to true; onConnectFailed and onConnecting clear it, and
     * kick-off or signature expiry leave it unchanged.
     */
    private       boolean                    connectSuccess;

    @Override
    public void onNetworkChange(boolean fromRegister) {
        mProxy.onNetworkChange(fromRegister);
    }

    /**
     * 连接状态监听
     */
    public void addListener(WMIMConnectListener l) {
        // Null and equal listeners are ignored, so a listener added twice still receives each
        // event once.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    /**
     * 是否正在连接
     */
    public boolean isConnecting() {
        // For example, if the system is initialized and the last event was onConnecting, this
        // returns true; if it is not initialized, it returns false.
        return Registry.isInitialized() && !isConnected();
    }

    /**
     * 清理监听
     */
    public void clearListeners() {
        mListeners.clear();
    }

    public void init(Context context, ForegroundAppChecker.IgnoreFilter filter) {
        ForegroundAppChecker mgr = ForegroundAppChecker.INSTANCE;
        mgr.register(context, filter);
        mgr.addListener(this::onNetworkChange);
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        return Registry.isInitialized() && connectSuccess;
    }

    public void removeListener(WMIMConnectListener l) {
        mListeners.remove(l);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Iterating over a copy lets a listener add or remove listeners during its own callback
        // without breaking the loop.
        for (ConnectionListener l : new ArrayList<>(mListeners)) {
            try {
                // A failing listener is printed and skipped, so the remaining listeners still
                // receive the event.
                method.invoke(l, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onConnectFailed(int code, String error) {
        connectSuccess = false;
        // The flag is updated before dispatch, so listeners that query isConnected see the new
        // value.
        mProxy.onConnectFailed(code, error);
    }

    @Override
    public void onConnectSuccess() {
        connectSuccess = true;
        mProxy.onConnectSuccess();
    }

    @Override
    public void onConnecting() {
        connectSuccess = false;
        mProxy.onConnecting();
    }

    @Override
    public void onKickedOffline() {
        mProxy.onKickedOffline();
    }

    @Override
    public void onUserSigExpired() {
        mProxy.onUserSigExpired();
    }
}
