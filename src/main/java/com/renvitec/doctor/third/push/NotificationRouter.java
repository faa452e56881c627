/*
 * Turns a tapped push notification payload into the Intent that should open, and defers that work
 * until the home screen exists. buildIntent first clears every notification. If HomeActivity is
 * not on the ActivityStack, it saves the payload in the singleton's pendingInfo and returns an
 * intent for LaunchActivity. launchPending later rebuilds the intent from that saved payload,
 * starts it and clears it. Once HomeActivity is open, new-template payloads go to UrlRouter, and
 * the rest are routed by NOTIFYTYPE to a screen whose extras come from the PARAM fields, with
 * EmptyActivity as the fallback for null or unknown input.
 */
package com.renvitec.doctor.third.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renvitec.base.dao.UserSession;
import com.renvitec.base.router.handler.UrlRouter;
import com.renvitec.base.net.ProfilerUtils;
import com.renvitec.doctor.framework.ActivityStack;
import com.renvitec.doctor.models.entity.NotificationInfo;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.mvvm.v.start.LaunchActivity;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.views.EmptyActivity;
import com.renvitec.doctor.views.home.HomeActivity;
import com.renvitec.doctor.views.me.sevice.QuickConsultOrderListActivity;
import com.renvitec.doctor.views.wemay.conversations.PrivateChatTXActivity;
import com.renvitec.doctor.views.wemay.message.WemayMessageActivity;
import com.renvitec.doctor.widget.notification.NotificationHelper;

/**
 * 推送消息处理中心
 */

public class NotificationRouter {

    /**
     * Payload held while HomeActivity is absent; buildIntent sets it and launchPending consumes
     * and clears it. There is one slot, so a second notification tapped before launch replaces the
     * first.
     */
    private NotificationInfo pendingInfo = null;
    /**
     * Creates the shared instance on first call; the null check is repeated inside the lock so a
     * thread that waited for it reuses the instance the first thread made.
     */
    public static NotificationRouter getInstance() {
        if (instance == null) {
            synchronized (NotificationRouter.class) {
                if (instance == null) {
                    instance = new NotificationRouter();
                }
            }
        }
        return instance;
    }

    static NotificationRouter instance;
    private NotificationRouter() {

    }

    /**
     * Replaces any payload already waiting.
     */
    private void setPendingInfo(NotificationInfo infoModel) {
        pendingInfo = infoModel;
    }

    /**
     * 构建意图，包含推送的处理逻辑
     *
     * @param context 上下文
     * @param infoModel 推送内容
     * @return 带处理逻辑的意图，只构建不启动
     */
    public Intent buildIntent(Context context, NotificationInfo infoModel) {
        // 清除所有的通知栏消息
        NotificationHelper.cancelAll();

        // Starting point for most branches. Cases that only call setClass reuse this intent and
        // keep its NEW_TASK flag. Branches whose checks fail leave it pointing at LaunchActivity.
        Intent intent = new Intent(context, LaunchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // This check comes before the null check, so even a null payload is stored; launchPending
        // then skips it because it requires a non-null pendingInfo.
        if (!isHomeActivityOpen()) {
            NotificationRouter.getInstance().setPendingInfo(infoModel);
            return intent;
        }
        // A payload without a type cannot be routed, so an EmptyActivity intent with
        // ACTION_NOTHING is returned instead.
        if (null == infoModel || null == infoModel.NOTIFYTYPE) {
            return EmptyActivity.createIntent(context, EmptyActivity.ACTION_NOTHING);
        }
        // 新模板直接按URL跳转
        if (isV2Skip(infoModel)) {
            // When UrlRouter handles the URL it has already navigated from the top activity, so
            // null is returned and callers must accept a null intent; launchPending checks for it.
            if (UrlRouter.UrlHandler.INSTANCE.handle(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), infoModel.v2SkipUrl, true)) {
                return null;
            }
            return EmptyActivity.createIntent(context, EmptyActivity.ACTION_NOTHING);
        }

        // NOTIFYTYPE is known to be non-null here because of the earlier check, so the string
        // switch cannot throw on it.
        switch (infoModel.NOTIFYTYPE) {
            case "116":
            case "156":
            case "157":
                intent.setClass(context, WemayMessageActivity.class);
                break;

            case "164":
            case "165":
                // The configured URL carries a %doctorUserId placeholder that is replaced by the
                // user code. For example, "…/list?id=%doctorUserId" with code "D42" becomes
                // "…/list?id=D42". If either value is empty, the LaunchActivity intent is kept.
                String webUrlAppointmentCenter = ProfilerUtils.INSTANCE.getUrl("my_orderlist");
                if (!TextUtils.isEmpty(webUrlAppointmentCenter) && !TextUtils.isEmpty(UserSession.getUserCodeText())) {
                    String urlReplace = webUrlAppointmentCenter.replace("%doctorUserId", UserSession.getUserCodeText());
                    intent = WMWebActivity.buildLaunchIntent(context,"",urlReplace,0,true);
                }
                break;

            case "166":
            case "167":
            case "168":
            case "169":
                intent.setClass(context, WMWebActivity.class);
                // PARAM1 is used as the URL without an emptiness check, and unlike the later web
                // cases no inject_lift extra is added.
                intent.putExtra(WMWebActivity.KEY_URL, infoModel.PARAM1).putExtra(WMWebActivity.KEY_TITLE, "");
                break;

            case "172":
                intent.setClass(context, QuickConsultOrderListActivity.class);
                intent.putExtra("scId", infoModel.PARAM1);
                intent.putExtra("timestamp", infoModel.PARAM2);
                // Added on top of the NEW_TASK flag set at creation.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;

            case "173":
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, infoModel.PARAM1).putExtra(WMWebActivity.KEY_TITLE, "");
                break;

            case "178":
            case "183":
            case "184":
            case "185":
            case "186":
            case "187":
            case "1004":
            case "1102":
            case "1106":
            case "1110":
            case "1112":
            case "1115":
            case "402312":
                // An empty PARAM1 leaves the LaunchActivity intent in place.
                if(!TextUtils.isEmpty(infoModel.PARAM1)){
                    intent =  WMWebActivity.buildLaunchIntent(context,"",infoModel.PARAM1,0,true);
                }
                break;

            case "1120":
            case "1121":
                String patientId = infoModel.PARAM1;
                String contextType = infoModel.PARAM2;
                // Both PARAM1 and PARAM2 must be present. "1" opens PrivateChatTXActivity and "2"
                // builds a group chat intent; any other value leaves the LaunchActivity intent.
                if (!TextUtils.isEmpty(patientId) && !TextUtils.isEmpty(contextType)) {
                    if ("1".equals(contextType)) {
                        intent = PrivateChatTXActivity.createIntent(context,patientId, "", "");
                    } else if ("2".equals(contextType)) {
                        intent = PageInterceptor.buildGroupChatIntent(context,patientId, "");
                    }
                }
                break;

            // Cases 7000 to 8016 differ only in which PARAM field holds the URL and in the title.
            // 7000 uses PARAM3, 7001 and 8005 use PARAM4, and 8003 and 8008 use PARAM5. 8010, 8011
            // and 8013 to 8016 use PARAM1. None of them checks for an empty URL.
            case "7000":
                String title = "订单详情";
                String url = infoModel.PARAM3;

                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, url);
                intent.putExtra(WMWebActivity.KEY_TITLE, title);
                intent.putExtra("inject_lift", true);
                break;

            case "7001":
                String prescriptionTitle = "医护上门";

                String url_pre_meeting = infoModel.PARAM4;

                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, url_pre_meeting);
                intent.putExtra(WMWebActivity.KEY_TITLE, prescriptionTitle);
                intent.putExtra("inject_lift", true);
                break;

            case "8003":
                String videoUrlPaySucc = infoModel.PARAM5;
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, videoUrlPaySucc);
                intent.putExtra(WMWebActivity.KEY_TITLE, "订单详情");
                intent.putExtra("inject_lift", true);
                break;
            case "8005":
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, infoModel.PARAM4);
                intent.putExtra(WMWebActivity.KEY_TITLE, "订单详情");
                intent.putExtra("inject_lift", true);
                break;
            case "8008":
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, infoModel.PARAM5);
                intent.putExtra(WMWebActivity.KEY_TITLE, "订单详情");
                intent.putExtra("inject_lift", true);
                break;
            case "8010":
            case "8011":
                String videoBookUrl = infoModel.PARAM1;
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, videoBookUrl);
                intent.putExtra(WMWebActivity.KEY_TITLE, "视频问诊预约");
                intent.putExtra("inject_lift", true);
                break;
            // Nothing is changed, so this type opens LaunchActivity.
            case "8012":
                break;
            case "8013":
                String url_wx = infoModel.PARAM1;
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, url_wx);
                intent.putExtra(WMWebActivity.KEY_TITLE, "处方修改");
                intent.putExtra("inject_lift", true);
                break;
            case "8014":
                String url_reject = infoModel.PARAM1;
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, url_reject);
                intent.putExtra(WMWebActivity.KEY_TITLE, "处方审核不通过");
                intent.putExtra("inject_lift", true);
                break;
            case "8015":
                String timeout_url = infoModel.PARAM1;
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, timeout_url);
                intent.putExtra(WMWebActivity.KEY_TITLE, "超时未审核");
                intent.putExtra("inject_lift", true);
                break;
            case "8016":
                String audit_success_url = infoModel.PARAM1;
                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, audit_success_url);
                intent.putExtra(WMWebActivity.KEY_TITLE, "处方审核通过");
                intent.putExtra("inject_lift", true);
                break;

            case "8100":
                // Opens the web page when PARAM3 is present, otherwise falls back to HomeActivity.
                if (!TextUtils.isEmpty(infoModel.PARAM3)) {
                    intent.setClass(context, WMWebActivity.class);
                    intent.putExtra(WMWebActivity.KEY_URL, infoModel.PARAM3).putExtra(WMWebActivity.KEY_TITLE, "");
                    intent.putExtra("inject_lift", true);
                } else {
                    intent = buildHomeIntent(context);
                }
                break;

            case "402302":
            case "402303":
            case "402304":
            case "402305":
            case "402306":
            case "402307":
            case "402308":
            case "402309":
            case "402310":
            case "402311":
                String webUrl = infoModel.PARAM1;

                intent.setClass(context, WMWebActivity.class);
                intent.putExtra(WMWebActivity.KEY_URL, webUrl).putExtra(WMWebActivity.KEY_TITLE, "");
                intent.putExtra("inject_lift", true);
                break;
            // Unlisted types do nothing rather than open LaunchActivity.
            default: // nothing
                intent = EmptyActivity.createIntent(context, EmptyActivity.ACTION_NOTHING);
                break;
        }
        // Keeps this path from returning null even if a branch or factory left intent null. Only
        // the UrlRouter branch above returns null.
        if (null == intent) {
            return  EmptyActivity.createIntent(context, EmptyActivity.ACTION_NOTHING);
        } else {
            return intent;
        }
    }

    private Intent buildHomeIntent(Context context) {
        return HomeActivity.createIntent(context, 1);
    }

    /**
     * 当HomeActivity未初始化时, 不能启动相关Activity,所以pending一下.
     *
     * @param context 用于启动的上下文
     */
    public void launchPending(Context context) {
        // buildIntent runs again here and clears notifications again. If HomeActivity is still
        // absent, buildIntent re-stores the payload, but the clear below drops it.
        if (null != context && null != pendingInfo) {
            Intent intent = buildIntent(context, pendingInfo);
            if (null != intent) {
                // Intents from factory methods may lack NEW_TASK, which startActivity needs
                // outside an Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
        // Cleared even when context is null, so a pending payload is used at most once.
        pendingInfo = null;
    }

    private static boolean isV2Skip(NotificationInfo model) {

        // All three must hold: the flag is exactly "1" and both skip fields are non-empty.
        // "1".equals tolerates a null flag, and model is non-null because of the caller's check.
        return "1".equals(model.v2IsNewTemp) && !TextUtils.isEmpty(model.v2SkipType) && !TextUtils.isEmpty(model.v2SkipUrl);
    }

    public boolean isHomeActivityOpen() {
        return ActivityStack.getInstance().containsActivity(HomeActivity.class);
    }
}
