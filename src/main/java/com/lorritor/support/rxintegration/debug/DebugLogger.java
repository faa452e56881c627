package com.lorritor.support.rxintegration.debug;

import android.util.Log;

/**
 * Error log lines under one tag.
 */
public class DebugLogger {

    private static final String TAG = "DebugLogger";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
