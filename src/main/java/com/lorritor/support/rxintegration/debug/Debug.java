package com.lorritor.support.rxintegration.debug;

import android.util.Log;

/**
 * Debug log lines under one tag.
 */
public class Debug {

    private static final String TAG = "Debug";

    public static void d(String msg) {
        // String.valueOf turns a null msg into "null" before it reaches the system log.
        Log.d(TAG, String.valueOf(msg));
    }
}
