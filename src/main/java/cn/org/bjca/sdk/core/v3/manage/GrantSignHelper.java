/*
 * Starts a new SignPinFlow on every call. The argument order changes on the way, with transNo
 * passed before userId.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.app.Activity;

import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.session.SignPinFlow;

/**
 * 确认授权签名：用户输入 PIN，授权给 userId 在 grantType 指定的时长内代签 transNo 对应的业务。
 */
public final class GrantSignHelper {

    public void sureGrantSign(Activity activity, String clientId, String userId, String transNo, int grantType, YWXListener callback) {
        new SignPinFlow().start(activity, clientId, transNo, userId, grantType, callback);
    }
}
