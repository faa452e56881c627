/*
 * Reads the active network's capabilities from ConnectivityManager to tell whether the device is
 * online and whether that network is cellular.
 */
package com.renvitec.doctor.utils.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.blankj.utilcode.util.Utils

/**
 * The device's network: connected at all, and whether the connection is a mobile (metered) one.
 */
object NetworkUtils {

    /**
     * Connected means the active network claims internet capability, not that traffic has been
     * shown to get through.
     */
    @JvmStatic
    fun isConnected(): Boolean = capabilities(Utils.getApp())?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isMobileNetwork(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    /**
     * Returns null without a ConnectivityManager or an active network, which both callers treat as
     * false.
     */
    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }
}
