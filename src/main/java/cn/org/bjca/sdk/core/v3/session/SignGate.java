/*
 * Handles the cloud certificate's PIN. A numeric password dialog reports the PIN or a cancel to a
 * Handler. keepPin has the server check a PIN and then stores an expiry time under keepPinUntil,
 * and isPinExempt reads that expiry so SignDelegate can skip the prompt until it passes. clearPin
 * ends the exemption early, and the fingerprint-sign state is passed straight to SdkInitializer.
 */
package cn.org.bjca.sdk.core.v3.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.config.SdkInitializer;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.v3.manage.PinHelper;

/**
 * 云证书的 PIN：输入（8101 带 PIN，8102 取消）、免密期限与指纹签名开关。
 */
final class SignGate {

    static String encodePin(String pin) {
        return PinHelper.encode(pin);
    }

    /** Asks for the PIN over the activity; the handler gets 8101 with the PIN or 8102 on cancel. */
    static void requestPin(Activity activity, final Handler handler) {
        final EditText input = new EditText(activity);
        // A digit keypad with masked input.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setCancelable(false) stops back presses and outside taps from closing the dialog
        // silently, so it ends through one of its two buttons, each of which sends a message.
        new AlertDialog.Builder(activity)
                .setTitle("请输入签名PIN码")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> handler.sendMessage(handler.obtainMessage(8101, input.getText().toString())))
                .setNegativeButton(android.R.string.cancel, (d, w) -> handler.sendEmptyMessage(8102))
                .show();
    }

    static boolean isPinExempt() {
        // keepPinUntil holds an epoch time in milliseconds; the exemption lasts while that time is
        // later than now, and with no stored value the PIN is asked for.
        String until = ParamLogger.get("keepPinUntil");
        return until != null && Long.parseLong(until) > System.currentTimeMillis();
    }

    /** The server checks the PIN; then signing needs no PIN for keepDay days. */
    static void keepPin(Context context, final String clientId, final int keepDay, final YWXListener listener) {
        if (!(context instanceof Activity)) {
            listener.callback(new ResultBean("1003", ErrorHint.PARAMS_NULL).toJson());
            return;
        }
        requestPin((Activity) context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 8101) {
                    listener.callback(new ResultBean("3000", ErrorHint.USER_CANCEL).toJson());
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("clientId", clientId);
                params.put("userId", DefaultIdentity.getUserId());
                params.put("pin", encodePin(String.valueOf(msg.obj)));
                params.put("keepDay", keepDay);
                NetManage.post(ApiUrls.getInstance().getGrantUrl(), params, net -> {
                    // Only a successful check starts the exemption; for keepDay 7 the expiry is
                    // now plus 7 × 86,400,000 = 604,800,000 ms, and the 24L makes the product long
                    // so large day counts do not overflow int.
                    if (net.check()) {
                        ParamLogger.put("keepPinUntil", System.currentTimeMillis() + keepDay * 24L * 60 * 60 * 1000);
                    }
                    // The response data is dropped, so the listener gets the status without it.
                    net.setData(null);
                    listener.callback(net.toJson());
                });
            }
        });
    }

    static void clearPin(Context context) {
        // The context is not used; removing the key makes isPinExempt false at once.
        ParamLogger.remove("keepPinUntil");
    }

    static void alterFingerSignState(Context context, FingerSignState state, YWXListener listener) {
        SdkInitializer.alterFingerSignState(context, state, listener);
    }

    static FingerSignState getFingerSignState() {
        return SdkInitializer.getFingerSignState();
    }
}
