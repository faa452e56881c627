/*
 * Picks a connectivity monitor for a page. With ACCESS_NETWORK_STATE granted, it returns one that
 * registers a broadcast receiver between onStart() and onStop() and tells the listener only when
 * the connected state flips; without the permission, it returns a no-op. The state is re-read at
 * each start, so a change that happens while stopped is not reported.
 */
package com.renvitec.frame.netmonitor.connectivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.renvitec.frame.netmonitor.ConnectivityMonitor
import com.renvitec.frame.netmonitor.lifecycle.NoOpLifecycleListener

/**
 * Makes the monitor for one page: one that follows connectivity broadcasts when the app may read
 * the network state, otherwise one that does nothing.
 */
class ConnectivityMonitorFactory {

    fun create(context: Context, listener: ConnectivityMonitor.ConnectivityListener): ConnectivityMonitor {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) ==
                PackageManager.PERMISSION_GRANTED
        // The receiver is registered on the application context, not on the page's context.
        return if (granted) DefaultConnectivityMonitor(context.applicationContext, listener) else NoOpLifecycleListener()
    }

    /**
     * Listens while started and reports each change of "connected" to the listener.
     */
    private class DefaultConnectivityMonitor(
        private val context: Context,
        private val listener: ConnectivityMonitor.ConnectivityListener
    ) : ConnectivityMonitor {
        private var isConnected = false
        private var registered = false

        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Compares with the last known state, so repeated broadcasts for an unchanged
                // state are ignored.
                val wasConnected = isConnected
                isConnected = isConnected()
                if (wasConnected != isConnected) {
                    listener.onConnectivityChanged(isConnected)
                }
            }
        }

        @SuppressLint("MissingPermission")
        @Suppress("DEPRECATION")
        private fun isConnected(): Boolean {
            // Without a ConnectivityManager, the network is treated as connected.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
            return cm.activeNetworkInfo?.isConnected == true
        }

        @Suppress("DEPRECATION")
        override fun onStart() {
            if (registered) return
            // Reading the state before registering means a broadcast delivered on registration
            // reports nothing unless the state really differs.
            isConnected = isConnected()
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            registered = true
        }

        override fun onStop() {
            // The registered flag makes repeated starts and stops no-ops and keeps
            // unregisterReceiver from running for a receiver that is not registered.
            if (!registered) return
            context.unregisterReceiver(receiver)
            registered = false
        }

        /**
         * Nothing to release here; unregistering happens in onStop().
         */
        override fun onDestroy() {
        }
    }
}
