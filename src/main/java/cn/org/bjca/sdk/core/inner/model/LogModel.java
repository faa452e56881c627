/*
 * Singleton that keeps the application context on init and writes log messages through Logs at
 * error level.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;

import cn.org.bjca.sdk.core.utils.Logs;

/**
 * SDK 运行日志的开关与上下文。
 */
public final class LogModel {
    private static final LogModel instance = new LogModel();
    private Context context;

    public static LogModel getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void log(String message) {
        Logs.e(message);
    }
}
