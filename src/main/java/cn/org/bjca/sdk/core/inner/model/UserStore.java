/*
 * Reads the stored userId and msspId from ParamLogger; both are null until they are stored or
 * while the store is uninitialised.
 */
package cn.org.bjca.sdk.core.inner.model;

import cn.org.bjca.sdk.core.v3.manage.ParamLogger;

/**
 * 当前证书用户：医网信 userId 与签名组件中的用户（msspId）。
 */
public final class UserStore {

    public static String getUserId() {
        return ParamLogger.get("userId");
    }

    public static String getSignetUserId() {
        return ParamLogger.get("msspId");
    }
}
