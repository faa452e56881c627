// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignetResult;

/** Signs a job after asking the user for the PIN, and hands the PIN back with the result. */
public abstract class SignDataBackPinCallBack extends SignetBaseCallBack {
    private final String userId;
    private final String signJobId;

    public SignDataBackPinCallBack(Context context, String userId, String signJobId) {
        super(context);
        this.userId = userId;
        this.signJobId = signJobId;
    }

    @Override
    public void execute() {
        SignetCoreApi.getPinInput().requestPin(context, false, new SignetCoreApi.PinCallback() {
            @Override
            public void onPin(String pin) {
                if (pin == null) {
                    SignDataPinResult result = new SignDataPinResult();
                    result.setErrCode(SignetResult.CANCEL);
                    result.setErrMsg("用户取消操作");
                    onSignDataPinResult(result);
                } else {
                    SignetCoreApi.runAsync(() -> SignetCoreApi.sign(context, userId, signJobId, pin), r -> onSignDataPinResult(r));
                }
            }
        });
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);
}
