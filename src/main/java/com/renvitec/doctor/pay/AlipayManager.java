/*
 * Runs Alipay payments and authorizations for PayService callers. pay and auth each hand the
 * request to a new thread running PayRunnable or AuthRunnable, which return only when the SDK call
 * finishes and then post the result to a handler made here. Each handler is bound to the Looper of
 * the thread that called pay or auth, so that thread needs a Looper, and the callback runs there;
 * messages with any other code are ignored.
 */
package com.renvitec.doctor.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class AlipayManager implements PayService {
    @Override
    public String getPayVersion(Activity activity) {
        return null;
    }

    @Override
    public void pay(Activity activity, String orderInfo, PayResultCallback payCallback) {
        PayRunnable payRunnable = new PayRunnable(activity, orderInfo, new PayHandler(payCallback));
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void auth(Activity activity, String authInfo, AuthResultCallback authCallback) {
        AuthRunnable authRunnable = new AuthRunnable(activity, authInfo, new AuthHandler(authCallback));
        // 必须异步调用
        Thread payThread = new Thread(authRunnable);
        payThread.start();
    }

    class PayHandler extends Handler {
        private PayResultCallback payCallback;

        public PayHandler(PayResultCallback payCallback) {
            this.payCallback = payCallback;
        }

        @Override
        public void handleMessage(Message msg) {
            // 22796 is the code PayRunnable sets, so this case gets its raw result string; status
            // "9000" goes to onSuccess, "8000" to onPending, and anything else, null included, to
            // onFailure.
            switch (msg.what) {
                // 支付结果消息
                case 22796: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // 支付成功
                        payCallback.onSuccess(payResult);
                    } else {
                        if (TextUtils.equals(payResult.getResultStatus(), "8000")) {
                            // 支付处理中
                            payCallback.onPending(payResult);
                        } else {
                            // 支付失败
                            payCallback.onFailure(payResult);
                        }
                    }
                    break;
                }
            }
        }
    }

    class AuthHandler extends Handler {
        private AuthResultCallback authCallback;

        AuthHandler(AuthResultCallback authCallback) {
            this.authCallback = authCallback;
        }

        @Override
        public void handleMessage(Message msg) {
            // 22797 matches AuthRunnable; the Gson JSON of the auth result map is passed on
            // unparsed.
            switch (msg.what) {
                // 授权结果消息
                case 22797: {
                    authCallback.onAuthResult((String) msg.obj);
                    break;
                }
            }
        }
    }
}
