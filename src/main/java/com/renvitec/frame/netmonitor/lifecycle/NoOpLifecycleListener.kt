/*
 * Implements ConnectivityMonitor with empty onStart, onStop and onDestroy, so a holder can be
 * given a monitor that reacts to nothing.
 */
package com.renvitec.frame.netmonitor.lifecycle

import com.renvitec.frame.netmonitor.ConnectivityMonitor

internal class NoOpLifecycleListener : ConnectivityMonitor {

    override fun onStart() {
        // no-op
    }

    override fun onStop() {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }
}
