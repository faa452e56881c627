/*
 * Writes debug, info, warn and error lines to Android's Log. Each level has a Context overload and
 * a plain overload that passes null. A null context logs under the fixed tag telnerexDocLog;
 * otherwise the context's simple class name becomes the tag. Only debug logging without a context
 * also writes the calling code's stack frame.
 */
package com.renvitec.doctor.util.common;

import android.content.Context;
import android.util.Log;

public class DocLog {
    public static void logDebug(Context context, String debug) {
        if (context == null) {
            // The fixed tag alone does not show where a call came from, so the caller's frame is
            // logged as a separate line before the message.
            Log.d("telnerexDocLog", getCallerElement().toString());
            Log.d("telnerexDocLog", debug);
        } else {
            Log.d(context.getClass().getSimpleName(), debug);
        }
    }

    public static void logDebug(String debug) {
        logDebug(null, debug);
    }

    public static void logError(Context context, String error) {
        if (context == null) {
            Log.e("telnerexDocLog", error);
        } else {
            Log.e(context.getClass().getSimpleName(), error);
        }
    }

    public static void logError(String error) {
        logError(null, error);
    }

    // 调用栈中第一个DocLog之外的调用者
    private static StackTraceElement getCallerElement(){
        // Walks the current thread's frames from the top. pre records whether the previous frame
        // belonged to DocLog, so the result is the first frame right after a run of DocLog frames,
        // which is the code that called into DocLog. It stays null if no frame follows a DocLog
        // frame.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StackTraceElement caller = null;
        boolean pre = false;
        for (StackTraceElement stack: trace) {
            boolean cur = stack.getClassName().equals(DocLog.class.getName());
            if (pre && !cur) {
                caller = stack;
                break;
            }
            pre = cur;
        }
        return caller;
    }

    public static void logInfo(Context context, String info) {
        if (context == null) {
            Log.i("telnerexDocLog", info);
        } else {
            Log.i(context.getClass().getSimpleName(), info);
        }
    }

    public static void logInfo(String info) {
        logInfo(null, info);
    }

    public static void logWarn(Context context, String warn) {
        if (context == null) {
            Log.w("telnerexDocLog", warn);
        } else {
            Log.w(context.getClass().getSimpleName(), warn);
        }
    }

    public static void logWarn(String warn) {
        logWarn(null, warn);
    }
}
