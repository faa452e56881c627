// Stand-in for the GeTui push SDK (com.igexin, not served): its Vivo channel receiver, which the app chains to.
package com.igexin.sdk;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regId) {
    }
}
