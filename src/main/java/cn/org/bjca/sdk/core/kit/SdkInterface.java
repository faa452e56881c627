/*
 * Declares the public SDK surface: environment, language and action-bar setup, the certificate
 * lifecycle (download, update, PIN reset, clearing), PIN retention, stamps, fingerprint signing,
 * signing and automatic signing, user info, QR handling and the open id. Operations that take a
 * YWXListener report to it with a JSON string. The others return their answer directly or return
 * nothing. The methods that involve a page take an Activity, while local queries take a Context.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.inner.values.CertEnvType;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.List;

/**
 * 医网信 SDK 对外接口。
 */
public interface SdkInterface {
    void changeActionBar(ActionbarBean actionbarBean);

    String setServerUrl(EnvType envType);

    EnvType getServerEnvType();

    void initCertEnvType(CertEnvType certEnvType);

    String getVersion();

    void certDown(Activity context, String clientId, String phone, YWXListener ywxListener);

    String clearCert(Context context);

    void certUpdate(Activity context, String clientId, YWXListener ywxListener);

    void certResetPin(Activity context, String clientId, YWXListener ywxListener);

    boolean existsCert(Context context);

    void keepPin(Activity context, String clientId, int keepDay, YWXListener ywxListener);

    boolean isPinExempt(Context context);

    boolean clearPin(Context context);

    boolean existsStamp(Context context);

    void drawStamp(Activity context, String clientId, YWXListener ywxListener);

    String getStampPic(Context context);

    void alterFingerSignState(Context context, FingerSignState fingerSignState, YWXListener ywxListener);

    FingerSignState getFingerSignState(Context context);

    /**
     * sign takes a list of seal ids, while signForSignAuto and stopSignAuto take a single String.
     */
    void sign(Activity context, String clientId, List<String> sealUniqueIds, YWXListener ywxListener);

    void signForSignAuto(Activity context, String clientId, String sealUniqueIds, YWXListener ywxListener);

    void signAutoInfo(Activity context, String clientId, YWXListener ywxListener);

    void getUserInfo(Context context, String clientId, YWXListener ywxService);

    void stopSignAuto(Activity context, String clientId, String sealUniqueId, YWXListener ywxListener);

    void qrDispose(Activity context, String clientId, String data, YWXListener ywxListener);

    String getOpenId(Context context);

    void setLanguage(String languageType);

    void showCertActivity(Activity context, String clientId, YWXListener ywxListener);
}
