// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignetResult;
import cn.org.bjca.signet.component.core.enums.RegisterType;

/** Registers the user of an activation code: asks for a new PIN, then issues the keys and certificates. */
public abstract class RegisterCallBack extends SignetBaseCallBack {
    private final String authCode;
    private final RegisterType registerType;

    public RegisterCallBack(Context context, String authCode, RegisterType registerType) {
        super(context);
        this.authCode = authCode;
        this.registerType = registerType;
    }

    @Override
    public void execute() {
        SignetCoreApi.getPinInput().requestPin(context, true, new SignetCoreApi.PinCallback() {
            @Override
            public void onPin(String pin) {
                if (pin == null) {
                    RegisterResult result = new RegisterResult();
                    result.setErrCode(SignetResult.CANCEL);
                    result.setErrMsg("用户取消操作");
                    onRegisterResult(result);
                } else {
                    SignetCoreApi.runAsync(() -> SignetCoreApi.register(context, authCode, pin), r -> onRegisterResult(r));
                }
            }
        });
    }

    public abstract void onRegisterResult(RegisterResult result);
}
