package cn.org.bjca.sdk.core.config;

import android.content.Context;

import cn.org.bjca.sdk.core.v3.manage.ParamLogger;

/**
 * SDK 的可选功能开关。
 */
public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    /**
     * Always the one shared instance. The context only feeds ParamLogger.init, so the put() calls
     * below have storage behind them.
     */
    public static SdkConfig getInstance(Context context) {
        ParamLogger.init(context);
        return instance;
    }

    /** After a download or recovery the user may have the PIN remembered. */
    public void enableSavePin(Context context) {
        ParamLogger.put("enableSavePin", Boolean.TRUE);
    }
}
