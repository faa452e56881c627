/*
 * Writes name=value cookies into the WebView cookie store for one fixed domain. Before Android 5.0
 * it syncs through CookieSyncManager, and from 5.0 on it calls CookieManager flush. setAccessToken
 * formats the token and passes it through setCookie, but only once the WebView has a page URL.
 */
package com.renvitec.doctor.mvvm.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

public class WMWebCookieManager {

    /**
     * Format templates whose %s takes the value, so token abc gives x-telnerex-token=abc.
     */
    public static final String KEY_COOKIE_TOKEN = "x-telnerex-token=%s";
    public static final String KEY_COOKIE_CHANNEL_UID = "x-telnerex-institutionId=%s";
    private static final String KEY_COOKIE_DOMAIN = ".doctor-app.example";

    /**
     * Writes nothing when the WebView, its context or its current URL is null, such as before any
     * page has loaded.
     */
    public static void setAccessToken(Context context, WebView webView, String accessToken) {
        if (webView != null && webView.getContext() != null) {
            String url = webView.getUrl();
            if (url != null) {
                setCookie(context, url, String.format(KEY_COOKIE_TOKEN, accessToken));
            }
        }
    }

    /**
     * The url argument is not used, so every cookie goes to KEY_COOKIE_DOMAIN.
     */
    public static void setCookie(Context context, String url, String cookie) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setCookieV1(context, KEY_COOKIE_DOMAIN, cookie);
        } else {
            setCookieV2(context, KEY_COOKIE_DOMAIN, cookie);
        }
    }

    //在5.0以下的手机种
    private static void setCookieV1(Context context, String domain, String cookie) {
        //创建一个同步CookieManager实例
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        String value = cookieManager.getCookie(domain);
        // A substring match on the stored cookie string skips the write, so repeated calls with
        // the same value change nothing.
        if (value != null && value.contains(cookie)) {
            //说明是已经设置过的。
        } else {
            //允许使用cookies
            cookieManager.setAcceptCookie(true);
            //设置cookies
            cookieManager.setCookie(domain, cookie);
            //同步CookieManager
            cookieSyncManager.sync();
        }

    }

    //在5.0及以上的手机中设置cookies
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setCookieV2(Context context, String domain, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        String value = cookieManager.getCookie(domain);
        // When the cookie is new, flush writes the accessible cookies to persistent storage right
        // away.
        if (value != null && value.contains(cookie)) {
            //说明是已经设置过的。
        } else {
            //允许使用Cookies
            cookieManager.setAcceptCookie(true);
            //设置Cookies
            cookieManager.setCookie(domain, cookie);
            //同步CookieManager
            cookieManager.flush();
        }
    }
}
