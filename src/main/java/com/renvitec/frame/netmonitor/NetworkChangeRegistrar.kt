/*
 * Contract for hooking a connectivity callback to a lifecycle's events.
 */
package com.renvitec.frame.netmonitor

import androidx.lifecycle.Lifecycle

interface NetworkChangeRegistrar {
    /**
     * 注册接受监听
     */
    fun register(lifecycle: Lifecycle, onNetworkChange: ((isConnected: Boolean) -> Unit))
}
