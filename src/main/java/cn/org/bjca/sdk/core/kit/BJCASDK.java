/*
 * Lazily creates the single SDKYWXManager behind SdkInterface; getInstance is synchronized so that
 * concurrent first calls still build only one.
 */
package cn.org.bjca.sdk.core.kit;

import cn.org.bjca.sdk.core.v3.SDKYWXManager;

/**
 * 医网信 SDK 入口：BJCASDK.getInstance() 取得对外接口。
 */
public final class BJCASDK {
    private static SdkInterface instance;

    private BJCASDK() {
    }

    public static synchronized SdkInterface getInstance() {
        if (instance == null) {
            instance = new SDKYWXManager();
        }
        return instance;
    }
}
