/*
 * Signs a sign id with the signet core, either with a remembered PIN or by letting the signet ask
 * for one. It routes the result to one of the two ISignetSign methods according to which path ran.
 * Each entry point first initialises the SDK with the given context.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.config.SdkInitializer;
import cn.org.bjca.sdk.core.inner.bean.PinRememberBean;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UserStore;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;

public final class SignetLauncher {
    /**
     * Returns at once; the result arrives later through iSignetSign. A remembered PIN leads to
     * signDataWithPinCallBack, and the prompt path leads to signDataPinResult.
     */
    public static void signWithCachedPin(Context context, String signId, ISignetSign iSignetSign) {
        SdkInitializer.init(context);

        // A remembered, still valid PIN skips the PIN prompt
        PinRememberBean pinRememberBeanLoadPinRemember = PinManage.loadPinRemember();
        if (pinRememberBeanLoadPinRemember != null && pinRememberBeanLoadPinRemember.pinValid()) {
            signWithPin(context, signId, pinRememberBeanLoadPinRemember.getPin(), iSignetSign);
        } else {
            signWithPinPrompt(context, signId, iSignetSign);
        }
    }

    /**
     * Signs under the signet user id from UserStore and shows no loading dialog of its own.
     */
    public static void signWithPinPrompt(Context context, String signId, ISignetSign iSignetSign) {
        SdkInitializer.init(context);
        String signetUserId = UserStore.getSignetUserId();
        SignetCoreApi.useCoreFunc(new SignDataBackPinCallBack(context, signetUserId, signId) {
            public void onSignDataPinResult(SignDataPinResult signDataPinResult) {
                // Only unexpected failures are logged. Success, code 0x11000001, an empty message
                // and messages starting with the wrong-PIN text are not logged, and the result is
                // passed on in every case.
                if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000") && !TextUtils.equals(signDataPinResult.getErrCode(), "0x11000001") && !TextUtils.isEmpty(signDataPinResult.getErrMsg()) && !signDataPinResult.getErrMsg().startsWith("PIN口令错误")) {
                    Logs.e("[errorCode:]" + signDataPinResult.getErrCode() + signDataPinResult.getErrMsg());
                }
                iSignetSign.signDataPinResult(signDataPinResult);
            }
        });
    }

    /**
     * The loading dialog shown here is closed first in the callback, so it is gone before the
     * caller's handler runs.
     */
    public static void signWithPin(Context context, String signId, String pin, ISignetSign iSignetSign) {
        SdkInitializer.init(context);
        DialogUtils.showLoading(context);
        String signetUserId = UserStore.getSignetUserId();
        SignetCoreApi.useCoreFunc(new SignDataWithPinCallBack(context, signetUserId, signId, pin) {
            public void onSignDataPinResult(SignDataPinResult signDataPinResult) {
                DialogUtils.closeLoading();
                if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000") && !TextUtils.equals(signDataPinResult.getErrCode(), "0x11000001") && !TextUtils.isEmpty(signDataPinResult.getErrMsg()) && !signDataPinResult.getErrMsg().startsWith("PIN口令错误")) {
                    Logs.e("[errorCode:]" + signDataPinResult.getErrCode() + signDataPinResult.getErrMsg());
                }
                iSignetSign.signDataWithPinCallBack(signDataPinResult);
            }
        });
    }

}
