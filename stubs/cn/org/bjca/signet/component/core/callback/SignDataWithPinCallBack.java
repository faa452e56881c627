// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

/** Signs a job with a PIN the caller already has (a remembered PIN). */
public abstract class SignDataWithPinCallBack extends SignetBaseCallBack {
    private final String userId;
    private final String signJobId;
    private final String pin;

    public SignDataWithPinCallBack(Context context, String userId, String signJobId, String pin) {
        super(context);
        this.userId = userId;
        this.signJobId = signJobId;
        this.pin = pin;
    }

    @Override
    public void execute() {
        SignetCoreApi.runAsync(() -> SignetCoreApi.sign(context, userId, signJobId, pin), r -> onSignDataPinResult(r));
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);
}
