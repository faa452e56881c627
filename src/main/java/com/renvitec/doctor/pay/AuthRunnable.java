/*
 * Runs an Alipay authorization on the calling thread, turns the result map into JSON with Gson and
 * posts it to the handler under code 22797.
 */
package com.renvitec.doctor.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;

import java.util.Map;

public class AuthRunnable implements Runnable {
    private Activity activity;
    private String authInfo;
    private Handler handler;

    public AuthRunnable(Activity activity, String authInfo, Handler handler) {
        this.activity = activity;
        this.authInfo = authInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        AuthTask alipay = new AuthTask(activity);
        // Blocks until the SDK returns the result map.
        Map<String, String> result = alipay.authV2(authInfo, true);
        Message msg = new Message();
        msg.what = 22797;
        msg.obj = new Gson().toJson(result);
        handler.sendMessage(msg);
    }
}
