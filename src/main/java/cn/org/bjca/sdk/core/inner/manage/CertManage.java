/*
 * Runs the certificate flows for download, recovery, update and PIN reset, plus certificate
 * clearing and a details screen. Each public flow records a certTypeEnum, then queryCertInfo
 * fetches an auth code, registerDevice registers the device with SignetCoreApi, activateCert reads
 * the RSA and SM2 certificates, and bindCertToServer posts them. CertActiveCallback hands the
 * final result to the CertActiveHandler built around the caller's YWXListener. The steps share
 * instance fields (context, certType, userId, appId, msspId, phoneNum, activeListener) that
 * earlier steps write and later callbacks read, so one instance should run one flow at a time.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.config.SdkConfig;
import cn.org.bjca.sdk.core.config.SdkInitializer;
import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.activity.CertActivity;
import cn.org.bjca.sdk.core.inner.bean.BaseBean;
import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;
import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.cert.CertActiveHandler;
import cn.org.bjca.sdk.core.inner.listener.ICertActive;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.v3.manage.StampManager;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.callback.RegisterCallBack;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.RegisterType;

import java.util.HashMap;
import java.util.Map;

/**
 * 证书管理
 */
public final class CertManage {
    /**
     * Set by saveCertData from the server response and read later by the registration callback and
     * CertActiveCallback.
     */
    private String userId = "";
    /**
     * The MSSP app id from the server; getRsaCert and getSm2Cert push it into SdkInitializer
     * before reading certificates.
     */
    private String appId = "";
    /**
     * Only certDown assigns this; it is reported in the success bean.
     */
    private String phoneNum = "";
    private String msspId = "";
    /**
     * Register result code that counts as success in registerDevice.
     */
    private final String successCode = "0x00000000";
    private Context context;
    private ICertActive activeListener;
    private String certUserId;
    /**
     * Picks the enableSavePin branch, and its ordinal is sent to the server as operateType.
     */
    private certTypeEnum certType;

    /**
     * Order matters: bindCertToServer sends ordinal(), so down=0, back=1, update=2, reset=3.
     */
    private enum certTypeEnum {
        down,             // 证书下载
        back,             // 证书找回
        update,           // 证书更新
        reset             // 证书重置
    }

    /**
     * 清除证书ID
     */
    public static String clearCert(Context context) {
        // Returns "" when no certificate is stored, so callers can tell that nothing was cleared.
        if (!DefaultIdentity.hasCert())
            return "";
        // The id is read before removal, so it is still returned even if removeCert throws and the
        // exception is only logged.
        String certId = DefaultIdentity.getCertValue();
        try {
            DefaultIdentity.removeCert();
        } catch (Exception e) {
            Logs.e("clearCert()", e);
        }

        return certId;
    }

    /**
     * 申请证书
     *
     * @param context  上下文
     * @param userId   用户ID
     * @param phoneNum 手机号
     */
    public void certDown(final Context context, final String userId,
                         final String phoneNum, final YWXListener listener) {
        // These fields must be set before the asynchronous chain starts, because later callbacks
        // read them.
        this.context = context;
        this.activeListener = new CertActiveHandler(context, listener);
        this.phoneNum = phoneNum;
        this.certUserId = userId;
        // queryCertInfo may change this to back if the server reports the user already has a
        // certificate.
        certType = certTypeEnum.down;
        queryCertInfo(context, userId, phoneNum, listener);
    }

    /**
     * 重置印章口令
     *
     * @param context 上下文
     * @param userId  用户ID
     */
    public void certResetPin(final Context context, final String userId,
                             final YWXListener listener) {
        // Fails at once with 1001 when there is no local certificate, without touching certType or
        // the network.
        if (!DefaultIdentity.hasCert()) {
            BaseBean certResult = new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
            listener.callback(certResult.toJson());
            return;
        }
        certType = certTypeEnum.reset;

        DialogUtils.showLoading(context);
        DefaultIdentity.requestResetPin(context, userId, new INet() {
            @Override
            public void callback(NetBean net) {
                DialogUtils.closeLoading();
                if (net.check()) {
                    DataBean data = (DataBean) net.getData();
                    String phoneNum = data.getPhoneNum();
                    // The phone number comes from the server response, not the caller, and is
                    // passed only as a parameter; the phoneNum field is left unchanged.
                    queryCertInfo(context, userId, phoneNum, listener);
                } else {

                    BaseBean result = new CertResultBean(ErrorCode.getErrorCode(net.getStatus()), net.getMessage());
                    listener.callback(result.toJson());
                }
            }
        });
    }

    /**
     * 更新证书
     *
     * @param context 上下文
     * @param userId  用户ID
     */
    public void certUpdate(final Context context, final String userId,
                           final YWXListener listener) {
        // Unlike certResetPin, certType is set before the existence check, so a missing
        // certificate still leaves it as update.
        certType = certTypeEnum.update;
        if (!DefaultIdentity.hasCert()) {
            BaseBean certResult = new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
            listener.callback(certResult.toJson());
            return;
        }
        DialogUtils.showLoading(context);
        DefaultIdentity.requestResetPin(context, userId, new INet() {

            @Override
            public void callback(NetBean net) {
                DialogUtils.closeLoading();
                if (net.check()) {
                    DataBean data = (DataBean) net.getData();
                    String phoneNum = data.getPhoneNum();
                    // The update only goes ahead inside the allowed window; otherwise the listener
                    // gets 1007 and no auth code is requested.
                    if (isUpdateTimeAllowed(data)) {
                        queryCertInfo(context, userId, phoneNum, listener);
                    } else {
                        BaseBean certResult = new CertResultBean("1007", ErrorHint.CERT_UPDATE_TIME_NOT_ALLOW);
                        listener.callback(certResult.toJson());
                    }

                } else {
                    BaseBean result = new CertResultBean(ErrorCode.getErrorCode(net.getStatus()), net.getMessage());
                    listener.callback(result.toJson());
                }
            }
        });
    }

    /**
     * 打开证书详情
     *
     * @param activity 上下文
     * @param userId   用户ID
     */
    public void showCertActivity(final Activity activity, final String userId, final YWXListener listener) {
        if (!DefaultIdentity.hasCert()) {
            ResultBean certResult = new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
            listener.callback(certResult.toJson());
            return;
        }
        DialogUtils.showLoading(activity);
        DefaultIdentity.queryCertDetail(activity, userId, new INet() {

            @Override
            public void callback(NetBean net) {
                DialogUtils.closeLoading();
                // The result starts with the server status and message; on success both are
                // replaced with "0" and a redirect message.
                ResultBean result = new ResultBean(net.getStatus(), net.getMessage());
                if (net.check()) {
                    Intent intent = new Intent(activity, CertActivity.class);
                    // The detail data is wrapped in a CertBean and passed to CertActivity under
                    // the "certBean" extra.
                    CertBean copyCertBean = new CertBean((DataBean) net.getData());
                    intent.putExtra("certBean", copyCertBean);
                    activity.startActivity(intent);
                    result.setStatus("0");
                    result.setMessage("获取证书详情成功，正在跳转证书页面");
                }
                listener.callback(result.toJson());
            }
        });
    }

    /**
     * 获取SM2算法证书
     *
     * @param certId 证书ID
     */
    private String getSm2Cert(String certId) {
        // The app id must be set on SdkInitializer before getCert, so the certificate is read
        // under the MSSP app id taken from the server.
        SdkInitializer.getInstance(context).setAppId(appId);
        return SdkInitializer.getCert(context, certId, CertType.SM2_SIGN_CERT);
    }

    /**
     * 设置用户ID与应用id
     */
    private void setUserAndAppId(String userId, String appId) {
        this.userId = userId;
        this.appId = appId;
    }

    /**
     * @param context  上下文
     * @param userId   用户ID
     * @param phoneNum 手机号
     */
    void queryCertInfo(final Context context, String userId,
                       String phoneNum, final YWXListener listener) {
        // Rebuilds the listener wrapper, so reset and update flows that skip certDown still get an
        // activeListener.
        this.context = context;
        this.activeListener = new CertActiveHandler(context, listener);
        this.certUserId = userId;
        // The loading dialog stays up until the auth-code request returns and is closed first in
        // the callback.
        DialogUtils.showLoading(context);
        requestCertCode(context, userId, phoneNum, new INet() {

            @Override
            public void callback(NetBean net) {
                DialogUtils.closeLoading();
                if (net.check()) {
                    DataBean certData = (DataBean) net.getData();
                    // Only a download can become a recovery: if the server says a certificate
                    // already exists, the operateType sent later is 1 instead of 0.
                    if (certType == certTypeEnum.down) {
                        if (certData.isHasCert()) {
                            certType = certTypeEnum.back;
                        }
                    }
                    saveCertData(context, certData, listener);
                } else {
                    // On a failed request the raw NetBean JSON goes to the caller, and
                    // registration is never attempted.
                    listener.callback(net.toJson());
                }
            }
        });
    }


    /**
     * 获取RSA算法证书
     *
     * @param certId 证书ID
     */
    private String getRsaCert(String certId) {
        SdkInitializer.getInstance(context).setAppId(appId);
        return SdkInitializer.getCert(context, certId, CertType.RSA_SIGN_CERT);
    }

    /**
     * 请求证书领取码
     *
     * @param userId   用户ID
     * @param phoneNum 手机号
     * @param net      网络回调
     */
    private void requestCertCode(Context context, String userId,
                                 String phoneNum, INet net) {
        // GET request sending userId as clientId together with the phone number.
        String url = DoctorUrl.getInstance(context).getActiveCode();
        Map<String, String> params = new HashMap<>();
        params.put("clientId", userId);
        params.put("phoneNum", phoneNum);
        NetManage.get(url, params, net);
    }

    /**
     * 保存证书信息
     */
    private void saveCertData(Context context, DataBean data, YWXListener listener) {
        // Stores the server's userId and MSSP app id in fields, because the registration callback
        // reads userId from the field and not from a parameter.
        setUserAndAppId(data.getUserId(), data.getMsspAppId());
        registerDevice(context, data.getMsspAppId(), data.getAuthCode());
    }

    /**
     * 激活证书
     */
    private void activateCert(String userId, String msspId) {
        // PIN-save settings are reset before binding, and the certificates are read only after a
        // successful registration has produced msspId.
        enablePinSave();
        bindCertToServer(userId, msspId, getRsaCert(msspId), getSm2Cert(msspId));
    }

    private void enablePinSave() {
        // Removes stored savePin, savePinSafe and fingerSignOn entries so earlier choices do not
        // carry over to the new certificate.
        ParamLogger.remove("savePin");
        ParamLogger.remove("savePinSafe");
        ParamLogger.remove("fingerSignOn");
        GlobalValue.getInstance().setNeedSavePin(true);
        GlobalValue.getInstance().setTipSavePin(true);
        // Save-PIN is switched on in SdkConfig only for download and recovery; update and reset
        // keep only the GlobalValue flags.
        if (certType == certTypeEnum.back || certType == certTypeEnum.down)
            SdkConfig.getInstance(context).enableSavePin(context);
    }

    /**
     * 请求激活证书
     */
    private void bindCertToServer(String userId, String msspId, String rsaCert, String sm2Cert) {
        // Stored so CertActiveCallback can report it in the success bean.
        this.msspId = msspId;
        String url = DoctorUrl.getInstance(context).bindCert();
        // Example: a recovered certificate sends operateType 1 and an update sends 2.
        int type = certType.ordinal();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", DeviceUtil.getDeviceId(context));
        params.put("operateType", type);
        params.put("cert", rsaCert);
        params.put("sm2Cert", sm2Cert);
        params.put("deviceType", "01");
        DialogUtils.showLoading(context);
        // The loading dialog opened here is closed in CertActiveCallback.
        NetManage.post(url, params, new CertActiveCallback(activeListener));
    }

    /**
     * 设备注册
     *
     * @param authCode 领取码
     */
    private void registerDevice(final Context context, String msspId, final String authCode) {
        // The app id must be set on SdkInitializer before SignetCoreApi runs the registration.
        SdkInitializer.getInstance(context).setAppId(msspId);
        SignetCoreApi.useCoreFunc(new RegisterCallBack(context, authCode, RegisterType.COORDINATE) {

            @Override
            public void onRegisterResult(RegisterResult sdkRegisterResult) {
                if (TextUtils.equals(sdkRegisterResult.getErrCode(),
                        successCode)) {// 激活成功
                    // A success code leads straight into activation, using the MSSP id returned by
                    // the registration.
                    activateCert(userId, sdkRegisterResult.getMsspID());
                } else {// 激活失败
                    NetBean net = new NetBean();
                    // The error code is mapped through ErrorCode, and "[X]" is appended to the
                    // message to tag registration failures.
                    net.setStatus(ErrorCode.getErrorCode(sdkRegisterResult.getErrCode()));
                    net.setMessage(sdkRegisterResult.getErrMsg() + "[X]");
                    if (TextUtils.equals(sdkRegisterResult.getErrCode(),
                            "0x11000001")) {
                        // This one register code is forced to status 3000 and is not logged; every
                        // other failure is logged.
                        net.setStatus("3000");
                    } else {
                        Logs.e(sdkRegisterResult.getErrMsg() + "[errorCode:]" + sdkRegisterResult.getErrCode());
                    }
                    // The status goes through ErrorCode.getErrorCode a second time before it
                    // reaches the listener.
                    CertActiveBean certActive = new CertActiveBean(ErrorCode.getErrorCode(net.getStatus()), net.getMessage());
                    activeListener.failure(certActive);
                }
            }
        });
    }

    /**
     * Example: if the interval is 20 and certUpdateTipDay is 30, then 20 < 30 and the update goes
     * ahead; at exactly 30 it is refused.
     */
    private boolean isUpdateTimeAllowed(DataBean data) {
        int days = CommUtils.getIntervalDay(data.getNowDate(), data.getEndDate());
        return days < data.getCertUpdateTipDay();
    }

    /**
     * 证书激活结果回调
     */
    public class CertActiveCallback implements INet {
        /**
         * Inner class, so the success bean reads the outer fields msspId, phoneNum, appId and
         * userId as they are when the response arrives.
         */
        private ICertActive m_lListener;

        public CertActiveCallback(ICertActive listener) {
            m_lListener = listener;
        }

        @Override
        public void callback(NetBean net) {
            DialogUtils.closeLoading();
            if (net.check()) {
                DataBean data = (DataBean) net.getData();
                // The stamp picture is saved through StampManager before success is reported, so
                // listeners can rely on it being stored.
                StampManager.getInstance().saveStamp(data.getStampPic());
                CertActiveBean success = new CertActiveBean("0", ErrorHint.SUCCESS, msspId, phoneNum,
                        appId, userId, data.getStampPic());
                m_lListener.success(success);
            } else {
                // Failure carries only the mapped code and message, with none of the certificate
                // identifiers.
                CertActiveBean failure = new CertActiveBean(ErrorCode.getErrorCode(net.getStatus()), net.getMessage());
                m_lListener.failure(failure);
            }

        }
    }


}
