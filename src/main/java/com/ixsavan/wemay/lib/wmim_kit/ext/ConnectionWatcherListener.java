package com.ixsavan.wemay.lib.wmim_kit.ext;

import com.ixsavan.wemay.lib.wmim_kit.base.appChecker.ForegroundAppChecker;
import com.ixsavan.wemay.lib.wmim_kit.ext.mgr.WMIMConnectManager;

/**
 * Told by {@link ConnectionWatcher} when the app comes back to the foreground and when a posted
 * check finds the IM still not connected.
 */
public interface ConnectionWatcherListener {

    void onResume();

    void onTimeout();

    /**
     * A posted check: nothing to do while connected; otherwise retry as on a resume (only in the
     * foreground) and report the timeout.
     */
    default void onCheck() {
        if (WMIMConnectManager.INSTANCE.isConnected()) {
            return;
        }
        if (ForegroundAppChecker.INSTANCE.isForeground()) {
            onResume();
        }
        // The timeout is reported in the background too; only the retry waits for the foreground.
        onTimeout();
    }
}
