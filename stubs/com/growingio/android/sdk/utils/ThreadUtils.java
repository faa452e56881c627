// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler sUiHandler;

    private static synchronized Handler uiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    public static void postOnUiThreadDelayed(Runnable task, long delayMillis) {
        uiHandler().postDelayed(task, delayMillis);
    }

    public static void cancelTaskOnUiThread(Runnable task) {
        if (task != null) {
            uiHandler().removeCallbacks(task);
        }
    }
}
