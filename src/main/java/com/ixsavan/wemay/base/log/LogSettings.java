package com.ixsavan.wemay.base.log;

import android.content.Context;

import com.ixsavan.wemay.xlog.Log;
import com.renvitec.log.LogInitializer;

/**
 * Sets the app's log up at start: logging opens, the crash handler is installed (LogInitializer); debug builds
 * also log debug lines.
 */
public final class LogSettings {

    /**
     * volatile so isDebug, read from any thread, sees the value init set.
     */
    private static volatile boolean debug;

    private LogSettings() {
    }

    public static void init(Context context, boolean isDebug) {
        // The flag is set first, so isDebug already answers while logging and the crash handler
        // start.
        debug = isDebug;
        Log.appenderOpen();
        LogInitializer.INSTANCE.init(context, isDebug);
    }

    public static boolean isDebug() {
        return debug;
    }
}
