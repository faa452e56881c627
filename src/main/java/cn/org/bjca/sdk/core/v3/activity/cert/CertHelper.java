/*
 * Wraps the certificate flow's network calls and its local save. The two request methods post to
 * URLs from ApiUrls through NetManage. Each hands the returned NetBean to the caller's Handler as
 * a Message, tagged 1000 for the SMS code request and 1001 for the code check, so results arrive
 * on that Handler's thread. saveCertInfo resets the stored parameters and stamp, keeping only the
 * device ID, and records the new user and certificate state.
 */
package cn.org.bjca.sdk.core.v3.activity.cert;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.v3.manage.PinHelper;
import cn.org.bjca.sdk.core.v3.manage.StampManager;
import cn.org.bjca.sdk.core.v3.bean.NetRequestBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 证书相关的公用工具类，用于各个场景进行网络请求
 */
public class CertHelper {

    /**
     * 判断两个字符串是否不相同
     *
     * @return true，不相同；false，相同
     */
    public static boolean notEqual(String s1, String s2) {
        return !TextUtils.equals(s1, s2);
    }

    /**
     * 根据输入的手机号发送验证码
     *
     * @param mobile  手机号
     * @param handler 结果处理，what为1000
     */
    public static void sendSmsCode(String mobile, final Handler handler) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phoneNum", mobile);
        // The request body holds only these two keys, with type sent as the Integer 0.
        paramMap.put("type", 0);
        NetManage.post(ApiUrls.getInstance().getSendVerifyCodeUrl(), paramMap, new INet() {
            @Override
            public void callback(NetBean bean) {
                // This runs on whatever thread NetManage calls back on; sending through the
                // Handler moves the NetBean to the Handler's looper, where the caller switches on
                // what == 1000.
                Message msg = handler.obtainMessage();
                msg.what = 1000;
                msg.obj = bean;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param pin     PIN码
     * @param code    验证码
     * @param userId  用户ID
     * @param handler 结果处理，what为1001
     */
    public static void checkVerifyCode(String pin, String code, final String userId, final Handler handler) {
        NetRequestBean bean = new NetRequestBean();
        // The PIN goes through PinHelper.encode before it enters the request, while the verify
        // code and user ID are sent as given.
        bean.setPin(PinHelper.encode(pin));
        bean.setUserId(userId);
        bean.setVerifyCode(code);
        NetManage.post(ApiUrls.getInstance().getCheckVerifyCodeUrl(), bean, new INet() {
            @Override
            public void callback(NetBean bean) {
                Message msg = handler.obtainMessage();
                msg.what = 1001;
                msg.obj = bean;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 保存证书信息，数据存本地
     */
    public static void saveCertInfo(String certClientId, String userId, NetBean bean) {
        // The device ID is read before clear() wipes every stored parameter, and it is put back
        // afterwards only when it was non-empty.
        String oldId = ParamLogger.get("deviceId");
        ParamLogger.clear();

        // bean must be non-null because getData() is called on it. The stamp store is cleared even
        // when the response carries no stamp, so an earlier stamp is not kept past a new save.
        StampManager.getInstance().clear();
        String stampPic = null;
        if (bean.getData() instanceof DataBean) {
            stampPic = ((DataBean) bean.getData()).getStampPic();
        }
        if (!TextUtils.isEmpty(stampPic)) {
            StampManager.getInstance().save(stampPic);
        }
        if (!TextUtils.isEmpty(oldId)) {
            ParamLogger.put("deviceId", oldId);
        }
        // These three keys are written on every call, so after a save haveCert is TRUE whether or
        // not a stamp was stored.
        ParamLogger.put("userId", userId);
        ParamLogger.put("certClientId", certClientId);
        ParamLogger.put("haveCert", Boolean.TRUE);
    }

}
