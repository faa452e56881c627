package com.ixsavan.wemay.base.log;

import android.content.Context;

import com.ixsavan.wemay.xlog.Log;

/**
 * Sets the app's log up at start: logging opens; debug builds also log debug lines.
 */
public final class LogSettings {

    private static volatile boolean debug;

    private LogSettings() {
    }

    public static void init(Context context, boolean isDebug) {
        debug = isDebug;
        Log.appenderOpen();
    }

    public static boolean isDebug() {
        return debug;
    }
}
