/*
 * Receives the igexin push SDK callbacks and routes them into the app. Transmit messages are
 * posted to the main thread, acknowledged, and decoded into a NotificationInfo. Each one is then
 * dispatched silently, counted toward the conversation badge, or shown as a notification whose tap
 * goes to GeTuiDispatcherService. Vendor device tokens arrive wrapped behind a three-character
 * prefix that selects the push channel; the unwrapped token goes to the Rong push manager and
 * TimSdkManager only when that channel is supported on this device. The client id is kept in
 * memory and saved in preferences.
 */
package com.renvitec.doctor.third.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.models.entity.NotificationInfo;
import com.renvitec.doctor.third.tim.TimSdkManager;
import com.renvitec.doctor.utils.BadgeUtil;
import com.renvitec.doctor.utils.biz.PushChannelUtil;
import com.renvitec.doctor.utils.privacy.PrefsHelper;
import com.renvitec.doctor.widget.ConversationEvents;
import com.renvitec.doctor.widget.notification.NotificationHelper;

import io.rong.eventbus.EventBus;
import io.rong.push.PushManager;

import java.nio.charset.StandardCharsets;

/**
 * 处理个推推送
 */
public class GTPushIntentService extends GTIntentService {

    private final String tag = GTPushIntentService.class.getSimpleName();
    /**
     * Bound to the main looper; onReceiveMessageData posts here, so message parsing and
     * notification building run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void reportRongToken(Context context, int timPushFlag, String token) {
        // Exceptions from the Rong push manager are printed and swallowed, so onReceiveDeviceToken
        // still goes on to reportTimToken.
        try {
            PushManager.getInstance().onReceiveToken(context, PushChannelUtil.INSTANCE.getPushType(timPushFlag), token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        XLog2.debugWithTag(tag, "个推反送给IM的token操作完毕");
    }

    private void reportTimToken(int timPushFlag, String token) {
        //设置token
        TimSdkManager.setPushToken(timPushFlag, token);

        XLog2.debugWithTag(tag, "个推反送给 Tim 的token操作完毕");
    }

    private void showNotification(Context context, final NotificationInfo infoEntity, String messageId, final String getuiTaskId) {
        NotificationHelper builder = new NotificationHelper(context);

        builder.setTicker(infoEntity.TITLE);
        builder.setSmallIcon(R.drawable.notification_small_icon);

        // The app icon becomes the large icon. Adaptive icons on API 26 and up are drawn into an
        // ARGB bitmap at their intrinsic size, and other drawables are cast to BitmapDrawable. Any
        // exception, a failed cast included, just leaves the notification without a large icon.
        Drawable drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
        try {
            Bitmap bitmap = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            //这里显示logo图标
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        //这里显示通知标题
        builder.setContentTitle(infoEntity.TITLE);

        //这里显示通知内容
        builder.setContentText(infoEntity.TEXT);

        //点击通知时交给 GeTuiDispatcherService 分发
        PendingIntent contentIntent = PendingIntent.getService(context,
                NotificationHelper.nextNotificationId(),
                new Intent(context, GeTuiDispatcherService.class)
                        .putExtra(GeTuiDispatcherService.EXTRA_NOTIFICATION_INFO, infoEntity)
                        .putExtra("messageId", messageId),
                PendingIntent.FLAG_IMMUTABLE);

        // The content intent starts GeTuiDispatcherService with the info and the message id. A
        // fresh request code from nextNotificationId keeps each PendingIntent separate, so tapping
        // one notification never delivers another notification's extras.
        builder.setContentIntent(contentIntent);
        builder.show();

        // Feedback with code 90901 is sent only after the notification has been shown.
        com.igexin.sdk.PushManager.getInstance().sendFeedbackMessage(context, getuiTaskId, messageId, 90901);
    }

    /**
     * 处理个推透传消息
     */
    private void handleTransmitMessage(Context context, final GTTransmitMessage msg) {
        if (msg == null) {
            return;
        }

        String jsonMsg = new String(msg.getPayload(), StandardCharsets.UTF_8);
        XLog2.debugWithTag(tag, "onReceiveMsgDataBiz >>payload= " + jsonMsg);

        // PushPayload bundles the ids the feedback calls need. The receipt with code 90903 is sent
        // before any parsing, so a message whose JSON is unusable is still acknowledged.
        PushPayload pushPayload = new PushPayload(msg.getAppid(), msg.getTaskId(), msg
                .getMessageId(), new String(msg.getPayload()));

        //透传消息接收回执
        com.igexin.sdk.PushManager.getInstance().sendFeedbackMessage(context, pushPayload.taskId, pushPayload.messageId, 90903);

        if (pushPayload.payload == null) {
            return;
        }

        XLog2.debugWithTag(tag, "收到透传消息>>> " + pushPayload.payload);
        NotificationInfo notificationInfo = null;
        // A parse exception or a null result ends handling here, and nothing is shown.
        try {
            notificationInfo = JsonUtils2.fromJson2(pushPayload.payload, NotificationInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (notificationInfo == null) {
            return;
        }

        //静默消息处理
        if ("4".equals(notificationInfo.v2SkipType)) {
            // Messages of type "4" never produce a notification: their businessJson is parsed into
            // a BusinessMsg, and a non-null result goes to SilentMsgDispatcher.
            XLog2.debugWithTag(tag, "静默类型消息 >>> "
                    + "业务数据内容：" + notificationInfo.businessJson);
            BusinessMsg businessMsg = JsonUtils2.fromJson2(notificationInfo.businessJson, BusinessMsg.class);
            if (businessMsg != null) {
                SilentMsgDispatcher.INSTANCE.dispatch(businessMsg);
            }
            return;
        }

        //处理会话消息小红点
        if ("5".equals(notificationInfo.v2SkipType)) {
            // For type "5", when BaseManager reports no login, an event carrying the current badge
            // count plus one is posted. With the app in the foreground, nothing more happens. In
            // the background, handling falls through to showNotification, as it does for every
            // other type.
            if (!((BaseManager.getInstance().isLogin()))) {
                EventBus.getDefault().post(ConversationEvents.CountEvent.obtain(BadgeUtil.INSTANCE.getBadgeCount()+1));
            }

            boolean isForeground = com.blankj.utilcode.util.AppUtils.isAppForeground();
            if (isForeground) {
                return;
            }
        }

        showNotification(context, notificationInfo, pushPayload.messageId, pushPayload.taskId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        XLog2.infoWithTag(tag, "onNotificationMessageArrived -> " + gtNotificationMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        XLog2.infoWithTag(tag, "onNotificationMessageClicked -> " + gtNotificationMessage);
    }

    /**
     * 接收个推cid并保存
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d(tag, " 个推cid已接受到;cid=" + clientid);
        // The client id is kept in memory in clientId and persisted under the "cid" preference
        // key.
        BaseApplication.instance.clientId = clientid;
        PrefsHelper.putString(context, "cid", clientid);
    }

    /**
     * 处理个推返回消息命令结果
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        XLog2.debugWithTag(tag, "onReceiveCommandResult -> cmdMessage == " + cmdMessage);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * 接收个推包装后的厂家token，拆出真实token与推送通道后上报
     */
    @Override
    public void onReceiveDeviceToken(Context context, String getuiWrappedToken) {
        super.onReceiveDeviceToken(context, getuiWrappedToken);

        XLog2.debugWithTag(tag, "个推厂家token:" + getuiWrappedToken);

        // Null tokens and tokens of three characters or fewer are ignored, since the prefix alone
        // fills them.
        if (getuiWrappedToken == null || getuiWrappedToken.length() <= 3) {
            return;
        }

        PushChannelUtil pushChannelUtil = PushChannelUtil.INSTANCE;

        String realToken = pushChannelUtil.removeTokenPrefix(getuiWrappedToken);
        // The first three characters, lower-cased, pick the push flag; a token starting "ABC"
        // gives the flag "abc". removeTokenPrefix supplies the token that is actually reported.
        String flag = getuiWrappedToken.substring(0, 3).toLowerCase();
        int timPushFlag = pushChannelUtil.getPushFlag(flag);
        boolean isFlagMatchDevice = pushChannelUtil.isPushSupported(context, timPushFlag);

        XLog2.debugWithTag(tag, "realToken=" + realToken
                + ";\n timPushFlag=" + timPushFlag
                + ";\n isFlagMatchDevice=" + isFlagMatchDevice);

        //如果推送厂家与当前手机厂家一致, 则上报,否则不上报
        if (isFlagMatchDevice) {
            reportRongToken(context, timPushFlag, realToken);
            reportTimToken(timPushFlag, realToken);
        }
    }

    /**
     * 接受个推的服务器最新消息
     */
    @Override
    public void onReceiveMessageData(Context context, final GTTransmitMessage msg) {
        // Handling is posted to the main looper, so it runs on the UI thread after this callback
        // returns.
        handler.post(() -> dispatchTransmitMessage(context, msg));
    }

    private void dispatchTransmitMessage(Context context, final GTTransmitMessage msg) {
        handleTransmitMessage(context, msg);
    }

    /**
     * Holds one transmit message's app id, task id, message id and payload text.
     */
    private class PushPayload {
        String appId;
        String taskId;
        String messageId;
        String payload;

        PushPayload(String appId, String taskId, String messageId, String payload) {
            this.appId = appId;
            this.taskId = taskId;
            this.messageId = messageId;
            this.payload = payload;
        }
    }
}
