/*
 * Receives Xiaomi push callbacks and hands each one to one of two delegate receivers. If PushUtils
 * can turn the message content into an IM push message, the io.rong MiMessageReceiver gets it;
 * otherwise MiuiPushReceiver does. A notification click also reads an "ext" JSON extra into
 * VideoChatInfo and opens the inquiry room it names. A registration result goes to both delegates,
 * and a successful token is passed to TimSdkManager and reported to the io.rong PushManager.
 */
package com.renvitec.doctor.third.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.MiuiPushReceiver;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.framework.InquiryLinkHandler;
import com.renvitec.doctor.models.entity.VideoChatInfo;
import com.renvitec.doctor.third.tim.TimSdkManager;
import com.renvitec.doctor.utils.biz.PushChannelUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.rong.push.PushManager;
import io.rong.push.core.PushUtils;
import io.rong.push.platform.mi.MiMessageReceiver;

import java.util.List;

public class WmXiaoMiPushReceiver extends PushMessageReceiver {
    private static final String TAG = WmXiaoMiPushReceiver.class.getSimpleName();
    /**
     * Set only by a successful register command. Because it is an instance field, a later
     * non-register result on the same object reuses the last token.
     */
    private String pushToken;
    private MiuiPushReceiver miuiReceiver = new MiuiPushReceiver();
    private MiMessageReceiver imReceiver = new MiMessageReceiver();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        Log.e(TAG, "WmXiaoMiPushReceiver:onReceivePassThroughMessage:24 >>> " + miPushMessage.toString());
        // This parse decides which delegate owns the message; the same test is repeated in each
        // callback.
        if (PushUtils.transformToPushMessage(miPushMessage.getContent()) != null) {
            imReceiver.onReceivePassThroughMessage(context, miPushMessage);
        } else {
            miuiReceiver.onReceivePassThroughMessage(context, miPushMessage);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        Log.e(TAG, "WmXiaoMiPushReceiver:onNotificationMessageClicked:36 >>> " + miPushMessage.toString());
        if (PushUtils.transformToPushMessage(miPushMessage.getContent()) != null) {
            XLog2.debugWithTag(TAG, "pushNotificationMessage not null, I will use imReceiver");
            imReceiver.onNotificationMessageClicked(context, miPushMessage);
        } else {
            XLog2.debugWithTag(TAG, "pushNotificationMessage is null, I will use pushReceiver");
            miuiReceiver.onNotificationMessageClicked(context, miPushMessage);
        }

        Gson gson = new Gson();
        // A missing "ext" key yields null, which TextUtils.isEmpty treats as empty, so the
        // room-opening step is skipped.
        String ext = miPushMessage.getExtra().get("ext");
        Log.d(TAG, ext + " -- " + miPushMessage.getContent());
        if (!TextUtils.isEmpty(ext)) {
            VideoChatInfo videoChatInfo = gson.fromJson(ext, VideoChatInfo.class);
            // Without a target there is no room to open, so the click is left to the delegate
            // alone.
            if (TextUtils.isEmpty(videoChatInfo.targetId)) {
                return;
            }
            InquiryLinkHandler.openInquiryRoom(context, videoChatInfo);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        Log.e(TAG, "WmXiaoMiPushReceiver:onNotificationMessageArrived:48 >>> " + miPushMessage.toString());
        if (PushUtils.transformToPushMessage(miPushMessage.getContent()) != null) {
            imReceiver.onNotificationMessageArrived(context, miPushMessage);
        } else {
            miuiReceiver.onNotificationMessageArrived(context, miPushMessage);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
         XLog2.debugWithTag(TAG, "WmXiaoMiPushReceiver:onReceiveRegisterResult:65 >>> " + miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The first command argument, or null when there are none; for a register command this is
        // the token.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 marks success; on failure the previous token, if any, is kept.
            if (miPushCommandMessage.getResultCode() == 0L) {
                pushToken = cmdArg1;
            }
        }
        // Both delegates get every registration result, whatever the command or outcome.
        miuiReceiver.onReceiveRegisterResult(context, miPushCommandMessage);
        imReceiver.onReceiveRegisterResult(context, miPushCommandMessage);
        XLog2.debugWithTag(TAG, " 厂家推送的 token = " + pushToken);
        // A non-empty token goes first to TimSdkManager under the Xiaomi channel type and then to
        // the IM push library.
        if (!TextUtils.isEmpty(pushToken)) {
            // 1: Xiaomi push channel
            TimSdkManager.setPushToken(TimSdkManager.PUSH_TYPE_XIAOMI, pushToken);
            reportToken(context, TimSdkManager.PUSH_TYPE_XIAOMI, pushToken);
        }
        super.onReceiveRegisterResult(context, miPushCommandMessage);
    }

    private void reportToken(Context context, int type, String token) {
        // 个推反送给IM的token
        try {
            // PushChannelUtil maps the int channel type to the library's push type. Any exception
            // is caught so the completion log still runs.
            PushManager.getInstance().onReceiveToken(context, PushChannelUtil.INSTANCE.getPushType(type), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        XLog2.debugWithTag(TAG, "个推反送给IM的token操作完毕");
    }
}
