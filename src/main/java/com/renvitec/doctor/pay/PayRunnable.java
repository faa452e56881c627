/*
 * Runs an Alipay payment on the calling thread and posts the SDK's raw result string to the
 * handler under code 22796, where AlipayManager's PayHandler reads it.
 */
package com.renvitec.doctor.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class PayRunnable implements Runnable {
    private Activity activity;
    private String payInfo;
    private Handler handler;

    public PayRunnable(Activity activity, String payInfo, Handler handler) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = payTask.pay(payInfo, true);
        // The string is sent unchanged; the handler parses it into a status.
        Message msg = new Message();
        msg.what = 22796;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
