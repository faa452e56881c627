// Stand-in for the GeTui push SDK (com.igexin, not served): its Meizu channel receiver, which the app chains to.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

public class FlymePushReceiver extends MzPushMessageReceiver {
    @Override
    public void onMessage(Context context, String message) {
    }

    @Override
    public void onMessage(Context context, Intent intent) {
    }

    @Override
    public void onRegister(Context context, String pushId) {
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }
}
