/*
 * Lifecycle observer that builds a connectivity monitor with the application context on create and
 * forwards each reported change to the given callback. It starts and stops that monitor on the
 * owner's start and stop events.
 */
package com.renvitec.frame.netmonitor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.Utils
import com.renvitec.frame.netmonitor.connectivity.ConnectivityMonitorFactory

class NetworkChangeManager(private val actionNetWorkChange: ((isConnected: Boolean) -> Unit)) : LifecycleObserver {

    private lateinit var connectivityMonitor: ConnectivityMonitor

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        connectivityMonitor = ConnectivityMonitorFactory().create(Utils.getApp(), object : ConnectivityMonitor.ConnectivityListener {
            override fun onConnectivityChanged(isConnected: Boolean) {
                actionNetWorkChange(isConnected)
            }
        })
    }

    /**
     * connectivityMonitor is lateinit, so ON_CREATE must reach this observer first;
     * LifecycleRegistry replays earlier events to observers added later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        connectivityMonitor.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        connectivityMonitor.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
