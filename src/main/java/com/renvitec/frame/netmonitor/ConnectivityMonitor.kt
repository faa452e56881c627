/*
 * Connectivity watcher with lifecycle hooks; listeners get a connected flag through
 * onConnectivityChanged.
 */
package com.renvitec.frame.netmonitor

interface ConnectivityMonitor : MonitorLifecycleListener {
    interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
