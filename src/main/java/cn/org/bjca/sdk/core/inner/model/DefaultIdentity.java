/*
 * Answers questions about this device's certificate by combining values in ParamLogger with what
 * SignetCoreApi still holds. init must run first: it keeps the context used for every
 * SignetCoreApi call and opens the store, and without it hasCert is false and getCertValue null.
 * removeCert deletes the user from the signing component and then removes the stored identity
 * keys. The two server queries send clientId and the stored userId as GET parameters through
 * NetManage.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.enums.CertType;

/**
 * 本机证书身份：激活后保存的 msspId、userId，证书本身在签名组件中。
 */
public final class DefaultIdentity {
    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context lets this static field outlive any activity passed in.
        appContext = context.getApplicationContext();
        ParamLogger.init(context);
    }

    /** A certificate was activated here and the signing component still holds it. */
    public static boolean hasCert() {
        String msspId = getCertId();
        // Both a non-empty stored msspId and a certificate returned by the component are required.
        // If the component returns nothing for that id, this is false even though msspId is still
        // stored.
        return !TextUtils.isEmpty(msspId) && appContext != null
                && SignetCoreApi.getCert(appContext, msspId, CertType.SM2_SIGN_CERT) != null;
    }

    public static boolean existsCert() {
        return hasCert();
    }

    public static String getCertId() {
        return ParamLogger.get("msspId");
    }

    /** The signing certificate, base64 DER. */
    public static String getCertValue() {
        String msspId = getCertId();
        // Only null is screened here, so an empty msspId is still passed to SignetCoreApi, unlike
        // in hasCert.
        return msspId == null || appContext == null ? null : SignetCoreApi.getCert(appContext, msspId, CertType.SM2_SIGN_CERT);
    }

    public static String getUserId() {
        return ParamLogger.get("userId");
    }

    /** The doctor's id at 医网信, handed to the app's own server. */
    public static String getOpenId() {
        return getUserId();
    }

    public static void removeCert() {
        String msspId = getCertId();
        if (msspId != null && appContext != null) {
            SignetCoreApi.removeUser(appContext, msspId);
        }
        // Keys are removed one by one, so deviceId and settings such as fingerSignOn survive,
        // which ParamLogger.clear would wipe.
        for (String key : new String[]{"msspId", "appId", "userId", "phoneNum", "stampPic", "savePin", "savePinSafe"}) {
            ParamLogger.remove(key);
        }
    }

    public static void queryCertDetail(Context context, String clientId, INet net) {
        NetManage.get(DoctorUrl.getInstance(context).getCertDetail(), identity(clientId), net);
    }

    public static void requestResetPin(Context context, String clientId, INet net) {
        NetManage.get(DoctorUrl.getInstance(context).getResetPinInfo(), identity(clientId), net);
    }

    private static Map<String, String> identity(String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", clientId);
        // NetManage's encoder skips null values, so without a stored userId the query carries only
        // clientId.
        params.put("userId", getUserId());
        return params;
    }
}
