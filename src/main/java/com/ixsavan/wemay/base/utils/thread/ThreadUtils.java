package com.ixsavan.wemay.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread posting and a shared background pool.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Cached pool: idle threads are reused, and a new thread starts whenever all are busy.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) runnable.run();
        else MAIN.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Always posts to the main thread, so the caller returns first. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Cancel it with cancelTaskOnUiThread, passing this same Runnable instance.
     */
    public static void postOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this instance; one already running goes on.
     */
    public static void cancelTaskOnUiThread(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
