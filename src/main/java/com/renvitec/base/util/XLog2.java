/*
 * Gates Android logcat output behind a debug switch and can prefix each message with the calling
 * class and line. The debug and trace switches are resolved lazily. config sets them and saves
 * them to the "xlog_config" preferences; otherwise the first log call reads the stored value, and
 * if none was stored it falls back to the app's debuggable flag (debug) or to enabled (trace).
 * Once resolved, a switch is cached in its static field and only config changes it, so init must
 * run before the first log call, or a missing context fixes both switches to false.
 */
package com.renvitec.base.util;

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

public class XLog2 {
	private static String logTag = "XLog";

	@SuppressLint("StaticFieldLeak")
	private static Context appContext;
	private static Boolean debugEnabled;
	/**
	 * 是否在日志中增加定位信息
	 */
	private static Boolean traceEnabled;
	private static Pattern classSuffixPattern;


	public static void init(Context context) {
		if (null != context) {
			appContext = context.getApplicationContext();
		}
	}

	public static void config(Context context, @Nullable String logTag, boolean enableDebugLog, boolean enableTrace) {
		if (null != context) {
			appContext = context.getApplicationContext();
		}

		if (!TextUtils.isEmpty(logTag)) {
			XLog2.logTag = logTag;
		}

		debugEnabled = enableDebugLog;
		traceEnabled = enableTrace;

		if (appContext != null) {
			SharedPreferences.Editor editor = appContext.getSharedPreferences("xlog_config", Context.MODE_PRIVATE).edit();
			// Values are stored as 1 for true and 2 for false, so 0, the default for a missing
			// key, means config was never called.
			editor.putInt("xlog_debug", enableDebugLog ? 1 : 2);
			editor.putInt("xlog_trace", enableTrace ? 1 : 2);

			editor.apply();
		}
	}

	private static boolean isDebugEnabled() {
		if (debugEnabled == null) {
			if (appContext != null) {
				int val = appContext.getSharedPreferences("xlog_config", Context.MODE_PRIVATE).getInt("xlog_debug", 0);
				if (val == 1 || val == 2) {
					debugEnabled = val == 1;
				} else {
					// With no stored choice, messages are logged only when the app is built
					// debuggable.
					ApplicationInfo info = appContext.getApplicationInfo();
					debugEnabled = info != null && 0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE);
				}
			} else {
				debugEnabled = false;
			}
		}

		return debugEnabled;
	}

	private static boolean isTraceEnabled() {
		if (traceEnabled == null) {
			if (appContext != null) {
				int val = appContext.getSharedPreferences("xlog_config", Context.MODE_PRIVATE).getInt("xlog_trace", 0);
				if (val == 1 || val == 2) {
					traceEnabled = val == 1;
				} else {
					traceEnabled = true;
				}
			} else {
				traceEnabled = false;
			}
		}

		return traceEnabled;
	}

	private static String getTag() {
		return null != logTag ? logTag : "XLog";
	}

	public static void logStackTrace(String msg) {
		try {
			// Throwing and catching records the current call stack, which printStackTrace writes
			// to standard error with msg as the exception message; the debug switch is not
			// consulted.
			throw new IllegalAccessException(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int verbose(String msg) {
		if (isDebugEnabled()) {
			// Index 2 picks the caller, since frame 0 is formatMessage and frame 1 is this method;
			// -1 skips tracing. The method returns -1 when logging is disabled, otherwise the
			// value from Log.
			return Log.v(getTag(), formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int verboseWithTag(@NonNull String tag, String msg) {
		if (isDebugEnabled()) {
			return Log.v(tag, formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int debug(String msg) {
		if (isDebugEnabled()) {
			return Log.d(getTag(), formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int debugWithTag(@NonNull String tag, String msg) {
		if (isDebugEnabled()) {
			return Log.d(tag, formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int info(String msg) {
		if (isDebugEnabled()) {
			return Log.i(getTag(), formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int infoWithTag(@NonNull String tag, String msg) {
		if (isDebugEnabled()) {
			return Log.i(tag, formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int warn(String msg) {
		if (isDebugEnabled()) {
			return Log.w(getTag(), formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int warnWithTag(@NonNull String tag, String msg) {
		if (isDebugEnabled()) {
			return Log.w(tag, formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int error(String msg) {
		if (isDebugEnabled()) {
			return Log.e(getTag(), formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static int errorWithTag(@NonNull String tag, String msg) {
		if (isDebugEnabled()) {
			return Log.e(tag, formatMessage(isTraceEnabled() ? 2 : -1, msg));
		}
		return -1;
	}

	public static String formatMessage(int stackTraceIndex, String msg) {
		if (msg == null) {
			msg = "打印内容是 null";
		} else if (TextUtils.isEmpty(msg)) {
			msg = "打印内容是 空字符串";
		}

		if (stackTraceIndex < 0) {
			return msg;
		}

		// A new Throwable captures the stack at this point, so stackTraceIndex counts from
		// formatMessage itself as frame 0.
		StackTraceElement[] traceElements = (new Throwable()).getStackTrace();
		if (null == traceElements || traceElements.length <= stackTraceIndex) {
			return msg;
		}

		String cls = traceElements[stackTraceIndex].getClassName();
		if (null == classSuffixPattern) {
			// Matches one or more trailing "$digits" groups, the names given to anonymous classes.
			classSuffixPattern = Pattern.compile("(\\$\\d+)+$");
		}

		Matcher matcher = classSuffixPattern.matcher(cls);
		if (matcher.find()) {
			// 如果是内部类，去掉内部类的标志，如MainActivity$11 变为 MainActivity
			cls = matcher.replaceAll("");
		}

		int lastDotIndex = cls.lastIndexOf('.');
		if (lastDotIndex >= 0) {
			cls = cls.substring(lastDotIndex + 1);
		}

		return ".(" + cls + ".java" + ":" + traceElements[stackTraceIndex].getLineNumber() + ") - " + msg;
	}
}
