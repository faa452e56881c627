/*
 * Routes a video-call command from a push message. Reject commands, and accept commands sent by
 * the current TIM user, get the sender id and are posted to EventBus at once. Other commands from
 * the current user are dropped. The rest wait for InterfaceManager.checkLoginInfo and are both
 * broadcast and posted only if it returns a LoginSession.
 */
package com.renvitec.doctor.third.im;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.type.SdkType;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.models.entity.LoginSession;
import com.renvitec.doctor.third.push.BusinessMsg;
import com.renvitec.doctor.views.prescription.InterfaceManager;
import com.renvitec.doctor.widget.WidgetCallbacks;
import com.tencent.qcloud.tim.uikit.entity.VideoCommand;

import io.rong.eventbus.EventBus;

import java.util.UUID;

public class ImCommandHandler {

    private static final String TAG = "IMSdk";

    public static final String VIDEO_COMMAND_ACTION = "_video_command";

    public static final String VIDEO_COMMAND_KEY = "videoCommand";

    public static final String VIDEO_EVENT_TYPE = "RCD:video";

    /**
     * Created once when the class loads, so each process launch gets a new value.
     */
    public static final String SENDER_ID = "android-doctor-" + UUID.randomUUID();

    public static void sendVideoCommand(BusinessMsg message, VideoCommand videoCommand) {

        final String senderId = message.getFromUserId();
        // The sender is compared case-insensitively. A reject from any sender takes this path, but
        // an accept takes it only when sent by the logged-in TIM user.
        if (VideoCommand.TYPE_REJECT == videoCommand.getBusinessType()
                || (VideoCommand.TYPE_ACCEPT == videoCommand.getBusinessType() && BaseManager.getLoginManager().getUserId(SdkType.TIM).equalsIgnoreCase(senderId))) {
            videoCommand.setSenderId(senderId);
            Intent intent = new Intent(VIDEO_COMMAND_ACTION);
            intent.putExtra(VIDEO_COMMAND_KEY, videoCommand);
            EventBus.getDefault().post(videoCommand);
            return;
        }
        // Reached only by commands that are neither reject nor own-accept; those from the current
        // user stop here.
        if (BaseManager.getLoginManager().getUserId(SdkType.TIM).equalsIgnoreCase(senderId)) {
            return;
        }

        InterfaceManager.checkLoginInfo(new WidgetCallbacks.ObjectCallback() {
            @Override
            public void accept(Object result) {
                // Any result other than a LoginSession drops the command silently.
                if (result instanceof LoginSession) {
                    if (BaseApplication.userProfile != null) {
                        XLog2.debug(TAG + " userId:" + BaseApplication.userProfile.userId + " rongId:" + BaseManager.getLoginManager().getUserId(SdkType.TIM));
                    }
                    videoCommand.setSenderId(senderId);
                    Intent intent = new Intent(VIDEO_COMMAND_ACTION);
                    intent.putExtra(VIDEO_COMMAND_KEY, videoCommand);
                    // Delivered both to app broadcast receivers and to EventBus subscribers.
                    Utils.getApp().sendBroadcast(intent);
                    EventBus.getDefault().post(videoCommand);
                }
            }
        });

    }
}
