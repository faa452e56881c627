/*
 * Forwards log lines to android.util.Log at debug, error, warning and info level; the long-named
 * methods only delegate to the short ones.
 */
package com.ixsavan.wemay.lib.wmim_sdk.log;

import android.util.Log;

/**
 * IM log: tags are a string or the calling class (its simple name).
 */
public class Logger {

    private static String tag(Object tag) {
        // A Class tag becomes its simple name and any other value its String.valueOf, so a null
        // tag logs as "null".
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    public static void d(Object tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void w(Object tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void log(Object tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void debug(Object tag, String msg) {
        d(tag, msg);
    }

    public static void info(Object tag, String msg) {
        log(tag, msg);
    }

    public static void warn(Object tag, String msg) {
        w(tag, msg);
    }

    public static void error(Object tag, String msg) {
        e(tag, msg);
    }
}
