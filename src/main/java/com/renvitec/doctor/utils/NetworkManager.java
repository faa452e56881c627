/*
 * Tracks the device's connection kind as a small integer code and notifies registered listeners
 * when it changes. On construction the singleton registers a receiver for connectivity-change
 * broadcasts on the app context and stores the detected code in networkType. The receiver re-runs
 * detectNetworkType and notifies listeners only when the code differs from the stored one.
 * NetworkStateCallback applies the same compare-and-notify step to network callbacks, and onLost
 * sets the code to 0 directly.
 */
package com.renvitec.doctor.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class NetworkManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile NetworkManager instance;
    private Context context;
    /**
     * -1 means detection has not run yet. This stays true only when the constructor found no app
     * context.
     */
    private int networkType = -1;
    private final List<NetworkChangeListener> listeners = new ArrayList<>();

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    private NetworkManager() {
        // If there is no app context, no receiver is registered and the code is detected later, on
        // demand, by getNetworkType.
        context = Utils.getApp();
        if (context != null) {
            // 初始化网络监听器
            NetworkReceiver receiver = new NetworkReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(receiver, filter);
            // Detecting once at startup means the first broadcast notifies listeners only if the
            // state really differs from it.
            networkType = detectNetworkType();
        }
    }

    private int detectNetworkType() {
        if (context == null) {
            return 0;
        }
        // Returns 0 when there is no context, no connectivity service, or no available active
        // network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 0;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return 0;
        }

        int type = info.getType();
        // The result codes are 0 for none, 2/3/4/5 for mobile generations, and 10 for Wi-Fi or ethernet;
        // ConnectivityManager type 1 is Wi-Fi, 9 is ethernet and 0 is mobile.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) return 10;
        if (type == ConnectivityManager.TYPE_MOBILE) {

            // Maps the mobile subtype to a generation: 2 for 2G kinds, 3 for 3G kinds, 4 for LTE,
            // 5 for NR.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case 19://TelephonyManager.NETWORK_TYPE_LTE_CA
                    return 4;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 5;
                default:
                    // Subtypes not listed above fall back to matching the name; unmatched ones and
                    // other transport types, except ethernet, give 0.
                    String _strSubTypeName = info.getSubtypeName();
                    if (_strSubTypeName != null) {

                        if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA") ||
                                _strSubTypeName.equalsIgnoreCase("WCDMA") ||
                                _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            return 3;
                        }
                    }
            }
        }
        return 0;
    }

    public void addListener(NetworkChangeListener listener) {
        // A listener that is already registered is ignored, so it is called once per change. A
        // null listener can be added, and the receiver skips it.
        if (listeners == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 获取当前网络类型
     */
    public int getNetworkType() {
        // Once any detection has run, the cached code is returned. It is refreshed only by the
        // receiver or the callback.
        if (networkType != -1) return networkType;
        networkType = detectNetworkType();
        return networkType;
    }

    public boolean isConnected() {
        // Every nonzero code from detectNetworkType is positive, so only 0 counts as disconnected.
        return getNetworkType() > 0;
    }

    public void removeListener(NetworkChangeListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {

                if (listeners == null) {
                    return;
                }

                // Re-detects from the current active network and ignores the broadcast's extras.
                int type = detectNetworkType();

                // Equal codes suppress notification: moving between two Wi-Fi networks stays at 10
                // and notifies no one.
                if (type != networkType) {
                    networkType = type;
                    //通知改变
                    for (NetworkChangeListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onNetworkChanged(networkType);
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (listeners == null) {
                return;
            }

            int type = detectNetworkType();
            if (type != networkType) {
                networkType = type;
                //通知改变
                for (NetworkChangeListener listener : listeners) {
                    listener.onNetworkChanged(networkType);
                }
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Capability updates are ignored until the network is validated, so listeners are not
            // told about a link that has not been checked yet.
            if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return;
            }
            if (listeners == null) {
                return;
            }

            int type = detectNetworkType();
            if (type != networkType) {
                networkType = type;
                //通知改变
                for (NetworkChangeListener listener : listeners) {
                    listener.onNetworkChanged(networkType);
                }
            }
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Sets 0 without re-detecting, even if another network is still active. Listeners are
            // notified only when the stored code was not already 0.
            if (networkType != 0) {
                networkType = 0;
                if (listeners != null) {
                    //通知无网络
                    for (NetworkChangeListener listener : listeners) {
                        listener.onNetworkChanged(networkType);
                    }
                }
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }
    }


    /**
     * Receives the new code after it has already been stored, so getNetworkType inside the
     * callback returns the same value.
     */
    public interface NetworkChangeListener {
        /**
         * @param networkType 当前网络类型（0、2、3、4、5、10）
         */
        void onNetworkChanged(int networkType);
    }

}
