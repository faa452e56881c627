/*
 * Maps route strings and scheme URLs to Activities. ROUTER_ACTIVITIES holds pairs: a route at each
 * even index and the target class name at the following odd index. startActivityByRouter looks up
 * an exact route, while handleUrl first offers the URL to UrlRouter and then, for app schemes,
 * finds the first route contained in the URL. It turns the query parameters into Intent extras
 * and, for the web route, adds a contextStackAddr extra before starting the Activity.
 */
package com.renvitec.doctor.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvitec.base.router.handler.UrlRouter;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.framework.ActivityStack;
import com.renvitec.doctor.mvvm.cardinfo.NewMyInfoCardActivity;
import com.renvitec.doctor.mvvm.v.start.LaunchActivity;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.views.EmptyActivity;
import com.renvitec.doctor.views.account.register.AuthenticationActivity;
import com.renvitec.doctor.views.home.HomeActivity;
import com.renvitec.doctor.views.me.person.PersonInfomationActivity;
import com.renvitec.doctor.views.me.sevice.ConsultingServicesListActivity;
import com.renvitec.doctor.views.me.sevice.ServiceSettingActivity;
import com.renvitec.doctor.views.wemay.team.MyTeamActivity;
import com.renvitec.doctor.views.wemay.team.PatientTeamServiceListActivity;
import com.renvitec.frame.toast.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * des  :用于路由解析
 */
public class SchemaRouter {

    // 路由地址与对应Activity类名成对存放
    private static final List<String> ROUTER_ACTIVITIES = Arrays.asList(
            "/home/messageList?selectTid=1", HomeActivity.class.getName(),
            "/home", "",
            "/go/certification", AuthenticationActivity.class.getName(),
            "/go/teamConsultion", MyTeamActivity.class.getName(),
            "/go/serviceSet", ServiceSettingActivity.class.getName(),
            "/go/web", WMWebActivity.class.getName(),
            "/user/myResume", PersonInfomationActivity.class.getName(),
            "/user/myInfoCard", NewMyInfoCardActivity.class.getName(),
            "/go/consultingServiceList", ConsultingServicesListActivity.class.getName(),
            "/go/teamServiceList", PatientTeamServiceListActivity.class.getName());

    /**
     * web容器需要contextStackAddr参数
     */
    public static void addContextStackAddr(Context ctx, String router, Intent intent) {
        // Only the /go/web route gets the extra; its value is ctx.toString(), or null when ctx is
        // null.
        if (intent != null && router != null && isWebRouter(router)) {
            intent.putExtra("contextStackAddr", ctx == null ? null : ctx.toString());
            XLog2.infoWithTag("SchemaUtils", "web容器必备的参数contextStackAddr已提供");
        }
    }

    private static void putQueryParam(String router, Intent intent, String param) {
        // The key is the text before the first "=" and the value the text between the first and
        // second "=", URI-decoded. The empty check covers "key=", whose split yields a single
        // element, so "" is used instead. Example: "mUrl=a%20b" on /go/web becomes extra
        // bundle_key_url = "a b".
        intent.putExtra(mapQueryKey(router, param.split("=")[0]),
                Uri.decode(!TextUtils.isEmpty(param.substring(param.indexOf("=") + 1)) ? param.split("=")[1] : ""));
    }

    private static String mapQueryKey(String router, String queryKey) {
        // Only the web route renames a key, mapping mUrl to bundle_key_url; all other keys pass
        // through unchanged.
        if (isWebRouter(router)) {
            if ("mUrl".equals(queryKey)) {
                return "bundle_key_url";
            }
        }
        return queryKey;
    }

    public static boolean isWebRouter(String router) {
        return "/go/web".equals(router);
    }

    /**
     * 根据路由地址跳转界面
     */
    public static void startActivityByRouter(Context context,
                                             String router, @Nullable Bundle bundle, int flag) {
        // Needs an exact match of the whole route string, and the class name is read from the next
        // slot. "/home" pairs with an empty name, so Class.forName throws and, after the exception
        // is printed, no Activity starts.
        int index = ROUTER_ACTIVITIES.indexOf(router);
        if (index > -1) {
            Intent intent = null;
            try {
                intent = new Intent(context, Class.forName(ROUTER_ACTIVITIES.get(++index)));
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                if (flag != 0) {
                    // setFlags replaces any flags already on the Intent, and a flag of 0 leaves
                    // them untouched.
                    intent.setFlags(flag);
                }
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * @param targetActivity 尽可能传递Activity
     * @param url            url scheme
     */
    public static boolean handleUrl(Activity targetActivity, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // UrlRouter gets the first chance at the URL; the table below is only consulted when it
        // declines.
        if (UrlRouter.UrlHandler.handle(targetActivity, url, false)) {
            return true;
        }

        if (url.startsWith("wmdoctor://") || url.startsWith(targetActivity.getString(R.string.scheme) + "://")) {
            // Starts from the top Activity on the stack, but a non-null targetActivity takes
            // precedence.
            Activity context = ActivityStack.getInstance().getTopActivity();
            if (targetActivity != null) {
                context = targetActivity;
            }
            for (int i = 0; i < ROUTER_ACTIVITIES.size(); i += 2) {
                String router = ROUTER_ACTIVITIES.get(i);
                if (!TextUtils.isEmpty(router)) {
                    // Matching is by substring, in list order, and the first hit wins. That is why
                    // "/home/messageList?selectTid=1" sits before "/home", which would otherwise
                    // match it too. Example: a URL ending in /home/messageList?selectTid=1 opens
                    // HomeActivity with extra selectTid = "1".
                    int index = url.indexOf(router);
                    if (index > -1) {// 有对应的路由地址
                        // 获取参数名和值
                        Intent intent;
                        try {
                            intent = new Intent(context,
                                    Class.forName(ROUTER_ACTIVITIES.get(i + 1)));
                            String query = url.toString();
                            if (query.contains("?")) {
                                // Only the text between the first and second "?" is parsed; split
                                // on "&" gives each parameter, and a lone parameter is used only
                                // if it contains "=".
                                query = query.split("\\?")[1];
                                if (!TextUtils.isEmpty(query)) {
                                    if (query.contains("&")) {
                                        String[] queryGroup = query.split("&");
                                        for (String param : queryGroup) {
                                            putQueryParam(router, intent, param);
                                        }
                                    } else if (query.contains("=")) {
                                        putQueryParam(router, intent, query);
                                    }
                                }
                            }

                            // web类的,添加入口坑
                            SchemaRouter.addContextStackAddr(context, router, intent);

                            // Every routed start adds NEW_TASK to the Intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            XLog2.error(e.getMessage());
                            // 从启动页进入时打开空页面
                            if (targetActivity instanceof LaunchActivity)
                            {
                                // When the call came from LaunchActivity and the target could not
                                // be started, an empty page opens so that something is shown.
                                context.startActivity(EmptyActivity.createIntent(context,"action_nothing"));
                            }
                        }

                        // A matched route reports true even if starting the Activity failed, as
                        // with "/home" and its empty class name.
                        return true;
                    }
                }
            }
            // No route matched: LaunchActivity gets the empty page, the user is shown a toast
            // asking them to upgrade, and false is returned.
            if (targetActivity instanceof LaunchActivity)
            {
                context.startActivity(EmptyActivity.createIntent(context,"action_nothing"));
            }
            ToastHelper.INSTANCE.showDefault("请升级到最新版本，为您提供更优质的服务！");
            return false;
        }

        // 非wmdoctor://的 url
        return false;
    }
}
