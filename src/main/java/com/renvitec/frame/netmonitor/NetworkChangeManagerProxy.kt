/*
 * Each register call adds a new NetworkChangeManager to the lifecycle, relaying its connectivity
 * changes to onNetworkChange.
 */
package com.renvitec.frame.netmonitor

import androidx.lifecycle.Lifecycle

class NetworkChangeManagerProxy() : NetworkChangeRegistrar {
    override fun register(lifecycle: Lifecycle, onNetworkChange: (Boolean) -> Unit) {
        lifecycle.addObserver(NetworkChangeManager {
            onNetworkChange(it)
        })
    }

}
