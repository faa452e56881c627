// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        if (config == null || config.getToken() == null || config.getToken().isEmpty()) {
            V2TIMManager.fail(callback, 6017, "invalid push config");
            return;
        }
        V2TIMCloud.get().setPushConfig(user, config);
        V2TIMManager.ok(callback);
    }
}
