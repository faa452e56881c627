/*
 * Runs a set of registered Runnables together on the main thread, over and over, while the loop is
 * on. Callers add tasks with addRunnable or schedule, then call start. run executes a snapshot of
 * the list and reposts itself after the shared delay, until stop or detach clears the loop flag.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息引擎
 */
public final class GeneralMessageEngine implements Runnable {
    private static final String TAG = "GeneralMessageEngine";
    private static final boolean DEBUG = false;
    private static final long DELAY_MS = 120L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pendingList = new ArrayList<>();
    private boolean isLoop;
    /**
     * Shared by all tasks, so the last scheduleDelayed call sets it. Until one runs it is 0, and
     * the loop reposts at once.
     */
    private long delay;

    public void addRunnable(Runnable runnable) {
        if (runnable != null && !pendingList.contains(runnable)) {
            pendingList.add(runnable);
        }
    }

    public void schedule(Runnable runnable) {
        scheduleDelayed(runnable, 120L);
    }

    public void scheduleDelayed(Runnable runnable, long delay) {
        addRunnable(runnable);
        // Clamps to at least 120 ms: 50 gives 120, while 500 stays 500. This does not start the
        // loop; start must still be called.
        this.delay = Math.max(delay, 120L);
    }

    public void detach(Runnable runnable) {
        // Stops the whole loop, not just this task; the other tasks stay registered but do not run
        // again until start is called.
        removeRunnable(runnable);
        this.handler.removeCallbacks(this);
        this.isLoop = false;
    }

    public void stop() {
        this.handler.removeCallbacks(this);
        this.isLoop = false;
    }

    public void start() {
        // Removing any queued run first keeps a single pending run even if start is called twice.
        this.handler.removeCallbacks(this);
        this.handler.post(this);
        this.isLoop = true;
    }

    public void removeRunnable(Runnable runnable) {
        if (null != runnable) {
            pendingList.remove(runnable);
        }
    }

    @Override
    public void run() {
        // Runnables that add or remove themselves during this loop take effect
        // from the next loop.
        for (Runnable runnable : new ArrayList<>(pendingList)) {
            runnable.run();
        }

        if (isLoop) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, delay);
        }
    }
}
