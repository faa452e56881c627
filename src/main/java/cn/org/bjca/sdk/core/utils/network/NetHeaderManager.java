/*
 * Holds the common request headers in one shared map that initHeaderCommon fills and NetManage
 * copies for each request. Access is synchronized and the getter returns a copy, so a request sees
 * one consistent set. Before init the map is empty and no common headers go out.
 */
package cn.org.bjca.sdk.core.utils.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.org.bjca.sdk.core.utils.DeviceUtil;

/**
 * 每个请求都带的公共头：clientId、deviceId、设备类型与 SDK 版本。
 */
public final class NetHeaderManager {
    private static final NetHeaderManager instance = new NetHeaderManager();
    private final Map<String, String> headers = new HashMap<>();

    public static NetHeaderManager getStance() {
        return instance;
    }

    public synchronized void initHeaderCommon(Context context, String clientId) {
        // A null clientId is sent as an empty header value.
        headers.put("clientId", clientId == null ? "" : clientId);
        headers.put("deviceId", DeviceUtil.getDeviceId(context));
        headers.put("deviceType", "01");
        headers.put("version", "3.5.2");
    }

    public synchronized Map<String, String> getNetHeaderMap() {
        return new HashMap<>(headers);
    }
}
