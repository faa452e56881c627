/*
 * Receives Meizu push callbacks and forwards them to two delegates, the Rong MeiZuReceiver and the
 * igexin FlymePushReceiver. Messages, raw broadcasts and notification builder updates go only to
 * the igexin receiver, and notification arrival goes only to the Rong one. Clicks, registration
 * and registration status go to both. On registration status, the push id is also passed to
 * TimSdkManager as the Meizu token. Unregister, push switch, tag and alias status callbacks are
 * ignored.
 */
package com.renvitec.doctor.third.push;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.FlymePushReceiver;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.renvitec.doctor.third.tim.TimSdkManager;

import io.rong.push.platform.meizu.MeiZuReceiver;

/**
 * 魅族 推送桥接
 */
public class WmFlymePushReceiver extends MzPushMessageReceiver {

    /**
     * Both delegates are created along with this receiver and reused by each of its callbacks.
     */
    private MeiZuReceiver meizuReceiver = new MeiZuReceiver();

    private com.igexin.sdk.FlymePushReceiver flymeReceiver = new com.igexin.sdk.FlymePushReceiver();

    @Override
    public void onMessage(Context context, String message) {

        flymeReceiver.onMessage(context,message);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
        meizuReceiver.onNotificationArrived(context,mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        meizuReceiver.onNotificationClicked(context,mzPushMessage);
        flymeReceiver.onNotificationClicked(context, mzPushMessage);
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // The superclass handles the broadcast first, and then the igexin receiver gets the same
        // intent.
        super.onReceive(context, intent);
        flymeReceiver.onReceive(context, intent);
    }

    @Override
    public void onRegister(Context context, String pushId) {
        // Both delegates receive the push id, the Rong receiver first.
        meizuReceiver.onRegister(context,pushId);
        flymeReceiver.onRegister(context,pushId);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The push id from the status goes to TimSdkManager first, and then each delegate gets the
        // status.
        TimSdkManager.setPushToken(TimSdkManager.PUSH_TYPE_MEIZU, registerStatus.getPushId());
        meizuReceiver.onRegisterStatus(context,registerStatus);
        flymeReceiver.onRegisterStatus(context,registerStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
        flymeReceiver.onUpdateNotificationBuilder(pushNotificationBuilder);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        flymeReceiver.onMessage(context,intent);
    }
}
