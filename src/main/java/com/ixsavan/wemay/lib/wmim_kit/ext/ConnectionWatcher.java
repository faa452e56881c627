package com.ixsavan.wemay.lib.wmim_kit.ext;

import android.os.Handler;
import android.os.Looper;

import com.ixsavan.wemay.lib.wmim_kit.base.appChecker.ForegroundAppChecker;

/**
 * Watches the IM connection between start() and stop(): a return to the foreground is passed on
 * as onResume, and checks are posted after a delay (one pending at a time).
 */
public class ConnectionWatcher {

    public static final long CHECK_DELAY_MS = 30_000L;

    private static final ConnectionWatcher INSTANCE = new ConnectionWatcher();

    /**
     * Main-looper handler, so posted checks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reads listener once, so a setListener(null) can't slip in between the null check and the
     * call.
     */
    private final ForegroundAppChecker.StateListener foregroundListener = fore -> {
        ConnectionWatcherListener l = this.listener;
        if (fore && l != null) {
            l.onResume();
        }
    };
    private ConnectionWatcherListener listener;
    private Runnable pendingCheck;
    /**
     * postCheck does nothing unless started.
     */
    private boolean started;

    public static ConnectionWatcher getInstance() {
        return INSTANCE;
    }

    public void setListener(ConnectionWatcherListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        ForegroundAppChecker.INSTANCE.addListener(foregroundListener);
    }

    /**
     * Cancels any pending check; checks posted after stop are ignored until the next start.
     */
    public void stop() {
        started = false;
        ForegroundAppChecker.INSTANCE.removeListener(foregroundListener);
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    /** Replaces any pending check with this one, run after {@link #CHECK_DELAY_MS}. */
    public void postCheck(Runnable check) {
        if (!started) {
            return;
        }
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        // Clears pendingCheck before running, so a check that posts another keeps the new one
        // pending.
        pendingCheck = () -> {
            pendingCheck = null;
            check.run();
        };
        handler.postDelayed(pendingCheck, CHECK_DELAY_MS);
    }

    /** A failed connect is checked again after the delay. */
    public void handleConnectFailed() {
        ConnectionWatcherListener l = this.listener;
        if (l != null) {
            // Nothing is posted while no listener is set.
            postCheck(l::onCheck);
        }
    }
}
