/*
 * Static wrapper over android.util.Log that logs only when a debug flag is on and, when stack
 * tracing is on, prefixes each message with the calling class and line. Both flags live in static
 * fields. init can set them and also saves them in SharedPreferences; otherwise the first log call
 * resolves them from those preferences, the app's debuggable flag, or false when no Context is
 * known. A resolved flag stays cached for the process, so init should run before the first log
 * call. Every log method returns Log's result, or -1 when debug is off.
 */
package com.renvitec.tools.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XLog {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * Null means not yet resolved; isDebug fills it once and later calls reuse it.
     */
    private static Boolean mDebug;
    private static Boolean mStackTrace;
    private static String TAG = "XLog";

    public static int d(String msg) {
        int ret = -1;
        if (isDebug()) {
            // Depth 2 skips wrapMessage and this method in the stack, so the prefix names the code
            // that called d; -1 turns the prefix off.
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.d(getDefaultTag(), msg);
        }

        return ret;
    }

    public static int d(@NonNull String tag, String msg) {
        int ret = -1;
        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.d(tag, msg);
        }

        return ret;
    }

    private static String getDefaultTag() {
        return TAG == null ? "XLog" : TAG;
    }

    public static int e(String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.e(getDefaultTag(), msg);
        }

        return ret;
    }

    public static int e(@NonNull String tag, String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.e(tag, msg);
        }

        return ret;
    }

    public static int i(String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.i(getDefaultTag(), msg);
        }

        return ret;
    }

    public static int i(@NonNull String tag, String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.i(tag, msg);
        }

        return ret;
    }

    /**
     * Only stores the application context and does not reset flags already resolved, so calling it
     * after a log call has cached debug as false leaves logging off.
     */
    public static void init(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    public static void init(Context context, @Nullable String tag, boolean debug, boolean stackTrace) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }

        if (!TextUtils.isEmpty(tag)) {
            TAG = tag;
        }

        mDebug = debug;
        mStackTrace = stackTrace;
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences("xlog_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Stored as 1 for true and 2 for false so that 0, the default for a missing key, means
            // no choice was saved.
            editor.putInt("xlog_debug", debug ? 1 : 2);
            editor.putInt("xlog_trace", stackTrace ? 1 : 2);
            editor.apply();
        }
    }

    /**
     * 是否测试版本
     *
     * @return true：是测试版本。 false：正式版本。
     */
    private static boolean isDebug() {
        if (mDebug == null) {
            if (mContext != null) {
                SharedPreferences sp = mContext.getSharedPreferences("xlog_config", Context.MODE_PRIVATE);
                int status = sp.getInt("xlog_debug", 0);
                // A saved choice from an earlier init wins; otherwise the app's debuggable flag
                // decides, so a debug build logs by default.
                if (status == 1 || status == 2) {
                    mDebug = status == 1;
                } else {
                    ApplicationInfo info = mContext.getApplicationInfo();
                    mDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
            } else {
                // Without a Context the flag is cached as false and stays so until the
                // four-argument init sets it.
                mDebug = false;
            }
        }

        return mDebug;
    }

    private static boolean isStackTrace() {
        if (mStackTrace == null) {
            if (mContext != null) {
                SharedPreferences sp = mContext.getSharedPreferences("xlog_config", Context.MODE_PRIVATE);
                int status = sp.getInt("xlog_trace", 0);
                if (status == 1 || status == 2) {
                    mStackTrace = status == 1;
                } else {
                    // With a Context but no saved choice, tracing defaults to on.
                    mStackTrace = true;
                }
            } else {
                mStackTrace = false;
            }
        }

        return mStackTrace;
    }

    /**
     * Prints the current call stack with the message to standard error through an exception thrown
     * and caught at once; unlike the log methods it ignores the debug flag.
     */
    public static void printStackTrace(String message) {
        try {
            throw new IllegalAccessException(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Pattern mPattern;

    public static int v(String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.v(getDefaultTag(), msg);
        }

        return ret;
    }

    public static int v(@NonNull String tag, String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.v(tag, msg);
        }

        return ret;
    }

    public static int w(String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.w(getDefaultTag(), msg);
        }

        return ret;
    }

    public static int w(@NonNull String tag, String msg) {
        int ret = -1;

        if (isDebug()) {
            int idx = isStackTrace() ? 2 : -1;
            msg = wrapMessage(idx, msg);
            ret = Log.w(tag, msg);
        }

        return ret;
    }

    /**
     * Also public, so a caller passing depth 2 directly gets its own caller's location rather than
     * its own.
     */
    public static String wrapMessage(int depth, String msg) {
        if (msg == null) {
            msg = "打印内容是 null";
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "打印内容是 空字符串";
            }
        }

        // A negative depth returns the message unchanged, after null and empty messages have been
        // replaced with placeholder text.
        if (depth < 0) {
            return msg;
        }

        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // A stack shorter than the depth returns the bare message instead of failing on the index.
        if (stackTrace == null || stackTrace.length <= depth) {
            return msg;
        }

        String name = stackTrace[depth].getClassName();
        if (mPattern == null) {
            mPattern = Pattern.compile("(\\$\\d+)+$");
        }

        // 去掉匿名内部类的 $1$2 后缀
        Matcher matcher = mPattern.matcher(name);
        if (matcher.find()) {
            name = matcher.replaceAll("");
        }

        name = name.substring(name.lastIndexOf('.') + 1);

        return new StringBuilder()
                .append(".(")
                .append(name)
                .append(".java")
                .append(":")
                .append(stackTrace[depth].getLineNumber())
                .append(") - ")
                .append(msg)
                .toString();
    }
}
