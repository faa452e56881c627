/*
 * Implements the public SDK interface as a thin front layer. Most entry points first check their
 * arguments with checkParamIsEmpty and call init from SdkBase. They then hand the work to
 * CertDispatch, CertFlow, StampManager, SignOperations or InnerSdk. Asynchronous operations report
 * JSON strings through the caller's YWXListener. Synchronous queries return a value directly, and
 * return null, an empty string or false when checkParamIsEmpty reports a missing argument.
 * Environment and action-bar settings are written into the GlobalValue and ApiUrls singletons, so
 * later requests use whichever environment was set last.
 */
package cn.org.bjca.sdk.core.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.common.NetClientFactory;
import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.bean.UserBean;
import cn.org.bjca.sdk.core.inner.activity.StampActivity;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.manage.SignOperations;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.model.NetRequester;
import cn.org.bjca.sdk.core.inner.model.StampModel;
import cn.org.bjca.sdk.core.inner.values.CertEnvType;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.InnerSdk;
import cn.org.bjca.sdk.core.kit.SdkInterface;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionChecker;
import cn.org.bjca.sdk.core.utils.ValidatorUtil;
import cn.org.bjca.sdk.core.v3.fingerprint.LocaleContextWrapper;
import cn.org.bjca.sdk.core.v3.inner.SdkBase;
import cn.org.bjca.sdk.core.v3.session.CertDispatch;
import cn.org.bjca.sdk.core.v3.session.CertFlow;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.v3.manage.SignHelper;
import cn.org.bjca.sdk.core.v3.manage.StampManager;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.HashMap;
import java.util.List;

public class SDKYWXManager extends SdkBase implements SdkInterface {

    @Override
    public void changeActionBar(ActionbarBean actionbarBean) {
        GlobalValue.getInstance().setActionBarBean(actionbarBean);
    }

    @Override
    public String setServerUrl(EnvType envType) {
        // A null listener is passed because this method answers through its return value. A
        // missing envType returns null and leaves both singletons unchanged.
        if (checkParamIsEmpty(null, envType)) {
            return null;
        }
        // GlobalValue and ApiUrls are both given the same value, so getServerEnvType and the
        // request URLs built by ApiUrls refer to one environment.
        GlobalValue.getInstance().setEnvType(envType);
        ApiUrls.getInstance().setEnvType(envType);
        return EnvCheck.getUrlByEnvType(envType);
    }

    @Override
    public EnvType getServerEnvType() {
        return GlobalValue.getInstance().getEnvType();
    }

    @Override
    public void initCertEnvType(CertEnvType certEnvType) {
        GlobalValue.getInstance().initCertEnvType(certEnvType);
    }

    @Override
    public String getVersion() {
        return "3.5.2";
    }

    /*************************************************************************************************************************************************
     ***************************************************************签名证书********************************************************************
     *************************************************************************************************************************************************/
    /**
     * 下载用户证书
     *
     * @param context  上下文
     * @param clientId 客户端唯一标识
     * @param phone    手机号
     */
    @Override
    public void certDown(Activity context, String clientId, String phone, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, context, clientId, phone)) {
            return;
        }

        // The phone format is checked before init and before the permission check. A malformed
        // number is therefore answered with status 1009 without touching SDK state or launching
        // any activity.
        if (!ValidatorUtil.isPhone(phone)) {
            ywxListener.callback(new ResultBean("1009", ErrorHint.PHONE_ERROR).toJson());
            return;
        }
        // init receives the context and clientId before the permission check and before any
        // certificate work starts.
        init(context, clientId);

        // When permissions are missing, PermissionActivity is launched with request code 101 and
        // the caller at once receives status 1004. This call then returns without starting the
        // download, so certDown has to be called again after permissions are granted.
        if (lackPermissions(context)) {
            if (ywxListener != null) {
                PermissionActivity.start(context, 101, PermissionChecker.REQUIRED_PERMISSIONS);
                ywxListener.callback(new ResultBean("1004", ErrorHint.PERMISSION_REFUSE).toJson());
            }
            return;
        }

        // CertFlow opens CertDownActivity with the phone and clientId. Its constructor registers a
        // handler with MessageDispatcher, and string results posted there reach ywxListener.
        CertFlow certFlow = new CertFlow(context, ywxListener);
        certFlow.startCertDown(clientId, phone);
    }


    /**
     * 删除用户证书
     *
     * @param context 上下文
     */
    @Override
    public String clearCert(Context context) {
        // CertFlow.clearCert also returns an empty string when the haveCert flag is not set. On
        // the path where it clears data, it returns the openId that was removed.
        if (checkParamIsEmpty(null, context)) {
            return "";
        }
        init(context);
        // CertDispatch picks the v3 or inner clearing path from the stored haveCert flag.
        return CertDispatch.clearCertData(context);
    }

    /**
     * 更新用户证书
     *
     * @param context  上下文
     * @param clientId 客户端唯一标识
     */
    @Override
    public void certUpdate(Activity context, String clientId, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, context, clientId)) {
            return;
        }
        init(context, clientId);
        CertDispatch.certUpdate(context, clientId, ywxListener);

    }

    /**
     * 重置pin
     *
     * @param context  上下文
     * @param clientId 客户端唯一标识
     */
    @Override
    public void certResetPin(final Activity context, final String clientId, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, context, clientId)) {
            return;
        }
        init(context, clientId);
        CertDispatch.certResetPin(context, clientId, ywxListener);
    }

    /**
     * 判断手机是否存在签名证书
     *
     * @param context 上下文
     */
    @Override
    public boolean existsCert(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return false;
        }
        init(context);
        // The answer is true if either the stored haveCert flag is set or DefaultIdentity reports
        // a certificate.
        return CertDispatch.existsCert(context);
    }

    /*************************************************************************************************************************************************
     ***************************************************************PIN*******************************************************************************
     *************************************************************************************************************************************************/

    /**
     * 保存pin码
     *
     * @param context  上下文
     * @param clientId 客户端唯一标识
     * @param keepDay  保持天数
     */
    @Override
    public void keepPin(final Activity context, final String clientId, final int keepDay, final YWXListener ywxListener) {
        // keepDay is boxed for the empty check. Its 1 to 60 range is enforced only on the haveCert
        // path inside CertDispatch.keepPin.
        if (checkParamIsEmpty(ywxListener, context, clientId, keepDay)) {
            return;
        }

        init(context, clientId);
        CertDispatch.keepPin(context, clientId, keepDay, ywxListener);
    }

    /**
     * 判断是否已保存pin
     *
     * @param context 上下文
     */
    @Override
    public boolean isPinExempt(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return false;
        }
        init(context);
        // isPinExempt takes no context. It answers from SignGate or PinManage depending on the
        // haveCert flag.
        return CertDispatch.isPinExempt();
    }

    /**
     * 清除pin码
     *
     * @param context 上下文
     */
    @Override
    public boolean clearPin(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return false;
        }
        init(context);
        // An empty openId returns false before any PIN data is touched. Otherwise
        // CertDispatch.clearPin runs, and true is returned whatever that call finds.
        if (TextUtils.isEmpty(DefaultIdentity.getOpenId())) {
            return false;
        }
        CertDispatch.clearPin(context);
        return true;
    }

    /*************************************************************************************************************************************************
     ***************************************************************印章*******************************************************************************
     *************************************************************************************************************************************************/

    /**
     * 判断用户是否已制作印章
     *
     * @param context 上下文
     */
    @Override
    public boolean existsStamp(Context context) {
        // Delegates to getStampPic, so each check also reloads the stamp. A null context gives a
        // null picture and therefore false.
        return !TextUtils.isEmpty(getStampPic(context));
    }

    /**
     * 制作印章
     *
     * @param context    上下文
     * @param clientId   客户端唯一标识
     * @param ywxListener 制作印章回调
     */
    @Override
    public void drawStamp(Activity context, String clientId, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, context, clientId)) {
            return;
        }

        if (context == null || TextUtils.isEmpty(clientId) || ywxListener == null) {
            throw new Error("参数不能为空");
        }

        init(context, clientId);
        // A certificate is required before a stamp can be drawn. Without one the listener gets
        // status 1001 and no activity starts.
        if (!CertDispatch.existsCert(context)) {
            ywxListener.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        // The activity and listener cannot travel in Intent extras, so they are held in the
        // StampModel singleton. A later drawStamp call overwrites them.
        StampModel.getInstance().setActivity(context);
        StampModel.getInstance().setListener(ywxListener);
        Intent intent = new Intent(context, StampActivity.class);
        intent.putExtra("clientId", clientId);
        // The userId extra comes from the current DefaultIdentity, not from the caller.
        intent.putExtra("userId", DefaultIdentity.getUserId());
        context.startActivity(intent);
    }

    /**
     * 获取用户印章
     *
     * @param context 上下文
     */
    @Override
    public String getStampPic(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return null;
        }
        init(context);
        // loadStamp runs on every lookup before the picture is read from the StampManager
        // singleton.
        StampManager.getInstance().loadStamp(context);
        return StampManager.getInstance().getStampPic();
    }

    /*************************************************************************************************************************************************
     ***************************************************************签名*******************************************************************************
     *************************************************************************************************************************************************/

    /**
     * 设置指纹签名状态
     *
     * @param context            上下文
     * @param fingerSignState    指纹签名状态
     * @param ywxListener 回调
     */
    @Override
    public void alterFingerSignState(Context context, FingerSignState fingerSignState, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, context, fingerSignState)) {
            return;
        }
        init(context);
        // CertDispatch chooses between SignGate and SdkInitializer. When neither applies, it
        // answers status 1001 through the listener.
        CertDispatch.alterFingerSignState(context, fingerSignState, ywxListener);
    }

    /**
     * 获取指纹签名状态
     *
     * @param context 上下文
     * @return 指纹签名状态
     */
    @Override
    public FingerSignState getFingerSignState(Context context) {
        // This method has no argument check: the context goes straight to init and CertDispatch.
        init(context);
        return CertDispatch.getFingerSignState(context);
    }

    /**
     * 提交签名
     *
     * @param context    上下文
     * @param clientId   客户端唯一标识
     * @param ywxListener 签名回调
     */
    @Override
    public void sign(Activity context, String clientId, List<String> sealUniqueIds, final YWXListener ywxListener) {
        // clientId is passed twice, once as the client id and once as the firmId argument.
        InnerSdk.get().signWithFirmId(context, clientId, clientId, sealUniqueIds, ywxListener);
    }

    /**
     * 提交自动签名
     *
     * @param context    上下文
     * @param clientId   客户端唯一标识
     * @param ywxListener 签名回调
     */
    @Override
    public void signForSignAuto(Activity context, String clientId, String sealUniqueIds, final YWXListener ywxListener) {
        // The firm id is taken from clientId, as in sign and stopSignAuto.
        String firmId = clientId;
        InnerSdk.get().signForSignAuto(context, clientId, firmId, sealUniqueIds, ywxListener);
    }

    /**
     * 查询自动签名信息
     *
     * @param context    上下文
     * @param clientId   客户端唯一标识
     * @param ywxListener 查询回调
     */
    @Override
    public void signAutoInfo(Activity context, String clientId, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, context, clientId)) {
            return;
        }
        init(context, clientId);
        // queryStatus runs only when enableSignP1 returns true. Otherwise this method makes no
        // further call.
        if (enableSignP1(context, ywxListener)) {
            SignOperations.queryStatus(context, clientId, ywxListener);
        }
    }

    /**
     * 获取用户信息
     *
     * @param context    上下文
     * @param clientId   客户端唯一标识
     * @param ywxService 查询回调
     */
    @Override
    public void getUserInfo(final Context context, final String clientId, final YWXListener ywxService) {
        if (checkParamIsEmpty(ywxService, context, clientId)) {
            return;
        }
        init(context, clientId);
        NetRequester netRequester = NetClientFactory.create(context);
        // The request is sent only when a certificate exists, judged by the haveCert flag or
        // DefaultIdentity.
        if (CertDispatch.existsCert(context)) {
            String url = DoctorUrl.getInstance(context).getUserInfo();
            // The userId comes from the current identity, not from the caller.
            String userId = DefaultIdentity.getUserId();
            HashMap<String, String> kvArgs = new HashMap<>();
            kvArgs.put("userId", userId);
            kvArgs.put("openId", DefaultIdentity.getOpenId());
            kvArgs.put("clientId", clientId);
            // The INet reply is converted by callbackUserBean, the same path used when no
            // certificate exists.
            netRequester.request(url, kvArgs, new INet() {
                @Override
                public void callback(NetBean netBean) {
                    callbackUserBean(netBean, ywxService);
                }
            });
        } else {
            // Without a certificate no request is sent. A NetBean with status 1001 is built
            // locally, so both branches answer with UserBean JSON.
            NetBean netBean = new NetBean();
            netBean.setStatus("1001");
            netBean.setMessage(ErrorHint.CERT_NOT_EXISTS);
            callbackUserBean(netBean, ywxService);
        }
    }

    /**
     * Converts a NetBean into UserBean JSON. With a null listener the JSON is built and then
     * dropped.
     */
    private void callbackUserBean(NetBean netBean, YWXListener ywxListener) {
        UserBean userBean = new UserBean();
        userBean.setValues(netBean);
        String result = userBean.toJson();
        if (ywxListener != null) {
            ywxListener.callback(result);
        }
    }

    /**
     * 停止自动签名
     *
     * @param context    上下文
     * @param clientId   客户端唯一标识
     * @param ywxListener 回调
     */
    @Override
    public void stopSignAuto(Activity context, String clientId, String sealUniqueId, final YWXListener ywxListener) {
        String firmId = clientId;
        InnerSdk.get().stopSignAuto(context, clientId, firmId, sealUniqueId, ywxListener);
    }

    /**
     * 扫码签名
     *
     * @param context    上下文
     * @param clientId   客户端唯一标识
     * @param data   二维码
     * @param ywxListener 回调
     */
    @Override
    public void qrDispose(Activity context, String clientId, String data, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, context, clientId, data)) {
            return;
        }
        init(context, clientId);
        // handleQrCode receives the raw QR data only after enableSignP1 allows it.
        if (enableSignP1(context, ywxListener)) {
            SignHelper.handleQrCode(context, clientId, data, ywxListener);
        }
    }

    /*************************************************************************************************************************************************
     ***************************************************************通用*******************************************************************************
     *************************************************************************************************************************************************/

    /**
     * 获取用户openId
     *
     * @param context 上下文
     */
    @Override
    public String getOpenId(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return null;
        }
        init(context);
        // The openId is read from DefaultIdentity after init, not from the context.
        return DefaultIdentity.getOpenId();
    }

    /**
     * 设置语言
     *
     * @param languageType 语言类型
     */
    @Override
    public void setLanguage(String languageType) {
        // The language is stored through LocaleContextWrapper without any argument check.
        LocaleContextWrapper.setLanguage(languageType);
    }

    /**
     * 显示证书
     *
     * @param context       上下文
     * @param clientId      客户端唯一标识
     * @param ywxListener 回调
     */
    @Override
    public void showCertActivity(Activity context, String clientId, final YWXListener ywxListener) {
        // No argument check runs here. CertDispatch opens the v3 detail flow when the haveCert
        // flag is set and the CertManage screen otherwise.
        init(context, clientId);
        CertDispatch.showCertActivity(context, clientId, ywxListener);
    }

}
