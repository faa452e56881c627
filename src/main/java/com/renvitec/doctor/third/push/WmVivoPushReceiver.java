/*
 * Receives Vivo push registration ids and passes each to the Rong and igexin Vivo receivers, then
 * sets it as TimSdkManager's Vivo push token.
 */
package com.renvitec.doctor.third.push;

import android.content.Context;
import android.util.Log;

import com.renvitec.doctor.third.tim.TimSdkManager;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

/**
 * VIVO 推送桥接
 */
public class WmVivoPushReceiver extends OpenClientPushMessageReceiver {

    private String TAG = WmVivoPushReceiver.class.getSimpleName();

    private VivoPushMessageReceiver imReceiver  = new VivoPushMessageReceiver();
    private com.igexin.sdk.VivoPushMessageReceiver pushReceiver = new com.igexin.sdk.VivoPushMessageReceiver();

    @Override
    public void onReceiveRegId(Context context, String token) {
        // The full registration id is logged at error level.
        Log.e(TAG,"WmVivoPushReceiver:onReceiveRegId >>> " + token);

        imReceiver.onReceiveRegId(context,token);
        pushReceiver.onReceiveRegId(context,token);
        //对PushID进行上传
        TimSdkManager.setPushToken(TimSdkManager.PUSH_TYPE_VIVO, token);
    }

}
