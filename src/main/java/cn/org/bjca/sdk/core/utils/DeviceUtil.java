/*
 * Keeps one device id in ParamLogger and creates it on first request from a random UUID with its
 * dashes removed, giving 32 hex digits. After clearDeviceId, the next getDeviceId makes a new id.
 */
package cn.org.bjca.sdk.core.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import cn.org.bjca.sdk.core.v3.manage.ParamLogger;

/**
 * 设备标识：首次使用时生成并保存，清除证书时一并清除。
 */
public final class DeviceUtil {

    public static String getDeviceId(Context context) {
        ParamLogger.init(context);
        String id = ParamLogger.get("deviceId");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            ParamLogger.put("deviceId", id);
        }
        return id;
    }

    public static void clearDeviceId() {
        ParamLogger.remove("deviceId");
    }
}
