/*
 * Reports whether the active network has the INTERNET capability, as the connectivity service sees
 * it.
 */
package com.renvitec.ui_library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * 网络状态
 */
public class NetStateUtils {

    /** 当前是否有可用网络（已连上且能访问） */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // False when the service or the active network's capabilities are missing.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
