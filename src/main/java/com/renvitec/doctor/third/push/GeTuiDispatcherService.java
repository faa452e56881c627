/*
 * Handles taps on push notifications. It reads the NotificationInfo extra, asks NotificationRouter
 * for an intent to the target activity, and starts that intent from the application context. The
 * work happens in onStartCommand, so onHandleIntent stays empty. Web and chat screens are started
 * without SINGLE_TOP while other targets get it, and every started intent gets NEW_TASK.
 */
package com.renvitec.doctor.third.push;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvitec.doctor.models.entity.NotificationInfo;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.views.wemay.conversations.PrivateChatTXActivity;
import com.renvitec.doctor.views.wemay.group.GroupChatActivity;
import com.renvitec.doctor.views.wemay.team.TeamChatTXActivity;

/**
 * 个推路由分发
 */
public class GeTuiDispatcherService extends IntentService {

    public static final String EXTRA_NOTIFICATION_INFO = "pushMessageNotificationInfo";

    public GeTuiDispatcherService() {
        super(GeTuiDispatcherService.class.getSimpleName());
    }

    /**
     * Loads the class by name and reports whether it is WMWebActivity or a subclass of it. An
     * empty name or an unknown class gives false.
     */
    private boolean isWebActivityClass(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            return WMWebActivity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same lookup, tested against the three chat activity types.
     */
    private boolean isChatActivityClass(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            Class<?> targetClass = Class.forName(className);
            return PrivateChatTXActivity.class.isAssignableFrom(targetClass)
                    || GroupChatActivity.class.isAssignableFrom(targetClass)
                    || TeamChatTXActivity.class.isAssignableFrom(targetClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 处理消息通知的点击事件
     * 会进行应用后台唤醒
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (null != intent) {
            NotificationInfo info = (NotificationInfo) intent.getSerializableExtra(EXTRA_NOTIFICATION_INFO);
            if (null != info) {
                Intent nextIntent = NotificationRouter.getInstance().buildIntent(this, info);
                if (null != nextIntent) {
                    // Web and chat screens get no SINGLE_TOP, so a tap is not handed to an
                    // instance already on top through onNewIntent. Every other target reuses the
                    // top instance.
                    if (!isWebActivityClass(nextIntent.getComponent().getClassName()) && !isChatActivityClass(nextIntent.getComponent().getClassName())) {
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    // NEW_TASK is needed because the activity is started from a service context,
                    // not an activity.
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(nextIntent);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
    }
}
