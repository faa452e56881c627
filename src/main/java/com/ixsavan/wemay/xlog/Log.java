package com.ixsavan.wemay.xlog;

/**
 * The app's log: lines go to the system log; appenderClose ends a session of logging (nothing is
 * buffered here, so there is nothing to flush).
 */
public final class Log {

    /**
     * While set, every log call is dropped until appenderOpen clears it; volatile, so this is seen
     * across threads.
     */
    private static volatile boolean closed;

    private Log() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf makes a null msg print as "null", because the system log does not accept
        // a null message.
        if (!closed) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (!closed) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (!closed) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (!closed) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void appenderOpen() {
        closed = false;
    }

    public static void appenderClose() {
        closed = true;
    }
}
