/*
 * Sends cloud-certificate sign requests. The four package methods all go through submit, which
 * sends at once with a null PIN while SignGate's PIN exemption holds; otherwise it first asks for
 * the PIN in a dialog and sends its encoded form. send posts clientId, firmId, userId, uniqueIds,
 * tips and pin to the sign URL behind a loading dialog and passes the server's result JSON
 * straight to the listener. Plain signing passes clientId as firmId and no tips; the sign-auto
 * variants pass an empty id list and the caller's tips.
 */
package cn.org.bjca.sdk.core.v3.session;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;

/**
 * 云证书签名：服务端用托管的密钥签名，PIN（免密期内不必输入）随请求上送。
 */
final class SignDelegate {

    void sign(Context context, String clientId, List<String> uniqueIds, YWXListener listener) {
        submit(context, clientId, clientId, uniqueIds, null, listener);
    }

    void signWithFirmId(Context context, String clientId, String firmId, List<String> uniqueIds, YWXListener listener) {
        submit(context, clientId, firmId, uniqueIds, null, listener);
    }

    void signAutoInfo(Context context, String clientId, String firmId, String tips, YWXListener listener) {
        submit(context, clientId, firmId, Collections.<String>emptyList(), tips, listener);
    }

    void signForSignAuto(Context context, String clientId, String tips, YWXListener listener) {
        submit(context, clientId, clientId, Collections.<String>emptyList(), tips, listener);
    }

    private void submit(final Context context, final String clientId, final String firmId, final List<String> uniqueIds,
                        final String tips, final YWXListener listener) {
        if (SignGate.isPinExempt()) {
            send(context, clientId, firmId, uniqueIds, tips, null, listener);
            return;
        }
        // The PIN dialog needs an Activity window, so without one the request ends with 1003
        // before any prompt.
        if (!(context instanceof Activity)) {
            listener.callback(new ResultBean("1003", ErrorHint.PARAMS_NULL).toJson());
            return;
        }
        // A main-looper Handler runs the dialog's button messages on the UI thread; 8101 carries
        // the typed PIN, and anything else (8102 on cancel) ends with 3000.
        SignGate.requestPin((Activity) context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 8101) {
                    send(context, clientId, firmId, uniqueIds, tips, SignGate.encodePin(String.valueOf(msg.obj)), listener);
                } else {
                    listener.callback(new ResultBean("3000", ErrorHint.USER_CANCEL).toJson());
                }
            }
        });
    }

    private void send(Context context, String clientId, String firmId, List<String> uniqueIds, String tips, String pin,
                      final YWXListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("firmId", firmId);
        params.put("userId", DefaultIdentity.getUserId());
        params.put("uniqueIds", uniqueIds);
        params.put("tips", tips);
        params.put("pin", pin);
        DialogUtils.showLoading(context);
        NetManage.post(ApiUrls.getInstance().getSignUrl(), params, net -> {
            // The loading dialog is closed before the listener hears the result.
            DialogUtils.closeLoading();
            listener.callback(net.toJson());
        });
    }
}
