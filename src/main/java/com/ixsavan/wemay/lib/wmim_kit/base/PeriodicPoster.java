/*
 * A background thread that repeatedly posts one Runnable to the main looper, so the task runs on
 * the UI thread while the one-second timing stays off it.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Posts the task to the main thread once per second until stopped.
 */
class PeriodicPoster extends Thread {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private boolean stopped;

    private PeriodicPoster(Runnable task) {
        this.task = task;
        this.stopped = false;
    }

    static PeriodicPoster create(Runnable runnable) {
        return new PeriodicPoster(runnable);
    }

    void stopPosting() {
        stopped = true;
        // The interrupt wakes the thread from its sleep; the InterruptedException is caught and
        // printed, and run returns without posting again.
        interrupt();
    }

    @Override
    public void run() {
        try {
            while (!stopped && !isInterrupted()) {
                handler.post(task);
                TimeUnit.SECONDS.sleep(1);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
