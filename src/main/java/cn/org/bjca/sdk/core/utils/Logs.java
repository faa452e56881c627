/*
 * Writes error-level log lines under one tag; String.valueOf turns a null message into "null".
 */
package cn.org.bjca.sdk.core.utils;

import android.util.Log;

/**
 * SDK 日志。
 */
public final class Logs {
    private static final String TAG = "YWX";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
