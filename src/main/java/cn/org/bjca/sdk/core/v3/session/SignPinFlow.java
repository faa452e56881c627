/*
 * Runs a PIN-authorised grant request. start checks the haveCert flag, stores the request fields,
 * and asks SignGate.requestPin for a PIN, which arrives on SignHandler as message 8101. processPin
 * encodes the PIN through SignGate and posts it, together with firmId, timeOut and grantedUserId,
 * to the ApiUrls grant URL. The reply is posted back to the handler as 8301. Messages 8102 and
 * 8103 become a status 3000 USER_CANCEL result. Both a cancel and the 8301 reply end in finish,
 * which calls the listener and detaches the handler.
 */
package cn.org.bjca.sdk.core.v3.session;

import android.app.Activity;
import android.os.Message;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class SignPinFlow {

    /**
     * A WeakReference does not keep the activity alive while the request is pending.
     */
    private WeakReference<Activity> activityRef;

    private YWXListener listener;

    private SignHandler handler;

    private String firmId;

    private int timeOut;

    private String grantedUserId;

    private void processPin(String pin) {
        Map<String, Object> requestParams = new HashMap<>();
        // The PIN is encoded by SignGate before it is placed in the request body.
        requestParams.put("pin", SignGate.encodePin(pin));
        requestParams.put("firmId", firmId);
        requestParams.put("timeOut", timeOut);
        requestParams.put("grantedUserId", grantedUserId);
        String signUrl = ApiUrls.getInstance().getGrantUrl();
        DialogUtils.showLoading(activityRef.get());
        NetManage.post(signUrl, requestParams, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                // The network reply is re-posted through handler, so the result is handled on the
                // looper of the thread that called start, and it is ignored once the handler is
                // detached.
                Message responseMessage = handler.obtainMessage();
                responseMessage.what = 8301;
                responseMessage.obj = netBean;
                handler.sendMessage(responseMessage);
            }
        });
    }

    private void handleResult(NetBean netBean) {
        finish(netBean.toJson());
    }

    private void finish(String result) {
        listener.callback(result);
        // Queued messages are discarded first, then the handler is detached so that any later
        // message is ignored.
        handler.removeCallbacksAndMessages(null);
        handler.detach();
    }

    public void start(Activity activity, String clientId, String firmId, String grantedUserId, int timeOut, YWXListener ywxListener) {
        // Without the stored haveCert flag, the listener receives status 1014 and no PIN is
        // requested.
        if (!CertDispatch.hasCert()) {
            ywxListener.callback(new NetBean("1014", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }

        if (!CertDispatch.hasCert()) {
            ywxListener.callback(new NetBean("1014", ErrorHint.CERT_NOT_SERVER).toJson());
            return;
        }

        // A new handler is created for each start, so the handler that SignGate receives belongs
        // to this request only.
        this.handler = new SignHandler(this);
        this.activityRef = new WeakReference<>(activity);
        this.listener = ywxListener;
        this.firmId = firmId;
        this.timeOut = timeOut;
        this.grantedUserId = grantedUserId;

        SignGate.requestPin(activity, handler);
    }

    static class SignHandler extends android.os.Handler {

        private SignPinFlow flow;

        SignHandler(SignPinFlow signPinFlow) {
            this.flow = signPinFlow;
        }

        public void detach() {
            this.flow = null;
        }

        @Override
        public void handleMessage(Message message) {
            if (flow == null) {
                return;
            }

            switch (message.what) {
                case 8101:
                    // A null PIN is ignored, and the flow keeps waiting for another message.
                    if (message.obj != null) {
                        flow.processPin(String.valueOf(message.obj));
                    }
                    break;
                case 8102:
                case 8103:
                    flow.handleResult(new NetBean("3000", ErrorHint.USER_CANCEL));
                    break;
                case 8301:
                    flow.handleResult((NetBean) message.obj);
                    break;

            }
        }

    }
}
