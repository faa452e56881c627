/*
 * Remembers a user's PIN for a chosen number of days and tells whether a remembered PIN is still
 * valid. rememberPin checks for a certificate and a day count, stores the context, listener and
 * days in static fields, then asks the server for a business id through getSignId. On success
 * fetchPin has the signing core return the PIN, and storePin hands it to savePinLocally, which
 * writes it Base64-encoded with the save time and day count before reporting status "0" to the
 * listener. Each rememberPin call replaces the static state these callbacks read. loadPinRemember
 * and isPinValid read the stored record back.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.sdk.core.config.SdkInitializer;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.bean.PinRememberBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 记住口令管理
 */
public class PinManage {
    /**
     * Days to remember the PIN, set by rememberPin and written into the record by savePinLocally;
     * holds 1 to 60 once set.
     */
    private static int keepDay;

    static private YWXListener resultListener;

    /**
     * Held weakly so the static field does not keep the context from being garbage collected;
     * fetchPin reads it after the network round trip.
     */
    private static WeakReference<Context> contextRef;


    /**
     * 记住口令
     *
     * @param context        上下文
     * @param keepDay        记住天数
     * @param resultListener 结果回调
     */
    public static void rememberPin(Context context, String signParam, int keepDay, YWXListener resultListener) {
        // Without a certificate the call ends with status 1001; a null listener only means nothing
        // is reported.
        if (!DefaultIdentity.hasCert()) {
            if (resultListener != null) {
                ResultBean result = new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
                resultListener.callback(result.toJson());
            }
            return;
        }

        // Accepts 1 to 60 inclusive: 0 or 61 yields status 1008, while 30 goes on.
        if (keepDay < 1 || keepDay > 60) {
            if (resultListener != null) {
                ResultBean result = new ResultBean("1008", ErrorHint.PIN_KEEP_DAY_ERROR);
                resultListener.callback(result.toJson());
            }
            return;
        }

        // These must be set before getSignId, since its callbacks read the static fields rather
        // than the parameters.
        contextRef = new WeakReference<Context>(context);
        PinManage.resultListener = resultListener;
        PinManage.keepDay = keepDay;
        getSignId(signParam, new ISignGetId() {
            @Override
            public void signIdGetFailure(String errorCde, String errorMsg) {
                ResultBean result = new ResultBean(errorCde, errorMsg);
                // Uses the static listener, so if another rememberPin call arrived meanwhile, that
                // call's listener receives this failure.
                PinManage.resultListener.callback(result.toJson());
            }

            @Override
            public void signIdGetSuccess(String bussinessId, String content) {
                // The content argument is not used; only the business id goes on to fetchPin.
                fetchPin(bussinessId);
            }
        });
    }

    static void storePin(String pin) {
        savePinLocally(pin);
    }


    /**
     * 判断pin是否有效
     *
     * @return true：有效；false：无效
     */
    public static boolean isPinValid() {
        // True only when a stored record exists, parses and passes its own pinValid() check; a
        // missing or unparsable record gives false.
        PinRememberBean data = loadPinRemember();
        return data != null && data.pinValid();
    }

    private static void savePinLocally(String pin) {
        PinRememberBean data = new PinRememberBean();
        data.setKeepDay(keepDay);
        data.saveTime();
        // Base64 of the PIN's bytes in the platform default charset; loadPinRemember returns the
        // bean without decoding it.
        String encodedPin = Base64.encodeToString(pin.getBytes(), Base64.DEFAULT);
        data.setPinSafe(encodedPin);
        // Written under "savePinSafe", while loadPinRemember looks at "savePin" first.
        ParamLogger.put("savePinSafe", (Object) data.getGson());
        ResultBean result = new ResultBean("0", ErrorHint.SUCCESS);
        resultListener.callback(result.toJson());
    }

    static void fetchPin(String bussinessId) {
        Context context = contextRef.get();
        // The SDK is initialized with the stored context before the signing core is used.
        SdkInitializer.getInstance(context);
        String certId = DefaultIdentity.getCertId();
        SignetCoreApi.useCoreFunc(new SignDataBackPinCallBack(context, certId, bussinessId) {
            @Override
            public void onSignDataPinResult(SignDataPinResult result) {
                String errCode = result.getErrCode();
                // Only the zero code stores the PIN; 0x11000001 becomes status 3000 with the
                // core's message, and any other code is passed through with "[X]" appended and
                // logged.
                if (TextUtils.equals(errCode, "0x00000000")) {
                    storePin(result.getPin());
                } else {

                    ResultBean pinResult = new ResultBean();
                    if (TextUtils.equals(errCode, "0x11000001")) {
                        pinResult.setStatus("3000");
                        pinResult.setMessage(result.getErrMsg());
                    } else {
                        pinResult.setStatus(errCode);
                        pinResult.setMessage(result.getErrMsg() + "[X]");
                        Logs.e(result.getErrCode() + "[errorCode:]" + result.getErrMsg());
                    }
                    resultListener.callback(pinResult.toJson());
                }
            }
        });
    }

    static void getSignId(String signParam, ISignGetId callback) {
        String userId = DefaultIdentity.getUserId();
        String signIdUrl = ApiUrls.getInstance().getSignIdUrl();
        Map<String, String> params = new HashMap<>();
        // The request carries only the user id.
        params.put("userId", userId);

        NetManage.get(signIdUrl, params, new INet() {

            @Override
            public void callback(NetBean net) {
                if (net.check()) {
                    // On a passing check the data is cast to DataBean and only its business id is
                    // forwarded, with null content.
                    DataBean data = (DataBean) net.getData();
                    callback.signIdGetSuccess(data.getBussinessId(), null);
                } else {
                    callback.signIdGetFailure(net.getStatus(), net.getMessage());
                }
            }
        });
    }

    static PinRememberBean loadPinRemember() {
        Gson gson = new Gson();
        PinRememberBean data = null;
        // "savePin" is read first and "savePinSafe" only when it is empty; if both are empty the
        // method returns null.
        String json = ParamLogger.get("savePin");
        if (TextUtils.isEmpty(json)) json = ParamLogger.get("savePinSafe");
        if (TextUtils.isEmpty(json)) return null;
        try {
            data = gson.fromJson(json, PinRememberBean.class);
        } catch (JsonSyntaxException e) {
            Logs.e("getPinRememberBean()", e);
        }
        return data;
    }

}
