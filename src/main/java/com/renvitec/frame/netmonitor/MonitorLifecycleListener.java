/*
 * Three no-argument lifecycle hooks for an implementer to react to: start, stop and destroy.
 */
package com.renvitec.frame.netmonitor;

public interface MonitorLifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
