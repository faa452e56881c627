/*
 * Points the signing component at the current environment's server and keeps the
 * fingerprint-signing switch. Both getInstance and init open the shared ParamLogger store and then
 * give SignetCoreApi the URL for the environment that GlobalValue reports. The environment
 * therefore has to be set before either call for the URL to match. The fingerprint switch is kept
 * in the store under "fingerSignOn"; alterFingerSignState reads it, refuses a switch to the state
 * already set, and otherwise writes the new value before reporting success.
 */
package cn.org.bjca.sdk.core.config;

import android.content.Context;

import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.enums.CertType;

/**
 * 签名组件的初始化与本机证书设置（应用 id、指纹签名开关）。
 */
public final class SdkInitializer {
    private static final SdkInitializer instance = new SdkInitializer();
    private String appId;

    public static SdkInitializer getInstance(Context context) {
        init(context);
        return instance;
    }

    /** Points the signing component at the server of the current environment. */
    public static void init(Context context) {
        ParamLogger.init(context);
        SignetCoreApi.setServerUrl(EnvCheck.getUrlByEnvType(GlobalValue.getInstance().getEnvType()));
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public static String getCert(Context context, String certId, CertType certType) {
        return SignetCoreApi.getCert(context, certId, certType);
    }

    public static FingerSignState getFingerSignState() {
        // A missing key or an uninitialised store reads as off, because getBoolean falls back to
        // false.
        return ParamLogger.getBoolean("fingerSignOn") ? FingerSignState.on : FingerSignState.off;
    }

    /** Switching to the state already set is refused (1011). */
    public static void alterFingerSignState(Context context, FingerSignState state, YWXListener listener) {
        if (getFingerSignState() == state) {
            listener.callback(new ResultBean("1011", state == FingerSignState.on
                    ? ErrorHint.FINGER_SIGN_STATE_ON : ErrorHint.FINGER_SIGN_STATE_OFF).toJson());
            return;
        }
        // ParamLogger stores the boolean as the text "true" or "false".
        ParamLogger.put("fingerSignOn", state == FingerSignState.on);
        listener.callback(new ResultBean("0", ErrorHint.SUCCESS).toJson());
    }
}
