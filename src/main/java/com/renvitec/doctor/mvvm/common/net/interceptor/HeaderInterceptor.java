/*
 * Adds a fixed set of identifying headers to every outgoing OkHttp request and keeps the stored
 * session token in step with the server. It first reads the shared AppSessionManager for the
 * token, device id, portal, institution and session flag, and derives the channel and portal
 * values from them. It then sends the rebuilt request down the chain. When the response comes
 * back, a token header that differs from the stored one replaces it, so later requests carry the
 * new value.
 */
package com.renvitec.doctor.mvvm.common.net.interceptor;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.Utils;
import com.renvitec.base.entity.InstitutionItem;
import com.renvitec.base.global.AppSessionManager;
import com.renvitec.doctor.R;
import com.renvitec.doctor.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * 用户身份令牌
     */
    public static final String HEADER_TOKEN = "x-telnerex-token";
    /**
     * 版本号
     */
    public static final String HEADER_VERSION = "x-telnerex-version";
    /**
     * 请求来源
     */
    public static final String HEADER_ORIGIN = "x-telnerex-origin";

    /**
     * 设备标识
     */
    public static final String HEADER_DEVICE = "x-telnerex-device";

    public static final String HEADER_CHANNEL_UID = "x-telnerex-channeluid";

    /**
     * <哪端>:<来源>:<渠道code>:<机构id>
     */
    public static final String HEADER_PORTAL = "x-telnerex-portal";
    /**
     * 默认埋点渠道Code
     */
    public static final String DEFAULT_CHANNEL_CODE = "10006";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        AppSessionManager sessionManager = AppSessionManager.INSTANCE;
        InstitutionItem institution = sessionManager.getInstitution();
        // A missing institution, or one with an empty id, is sent as "0", so the portal header
        // always has four colon-separated fields.
        String institutionId = (institution == null || TextUtils.isEmpty(institution.getInstitutionId())) ? "0" : institution.getInstitutionId();
        String channelCode;
        // When the session flag is set, the fixed default channel code is used; otherwise the code
        // is read from an app string resource.
        if (sessionManager.isSessionFlag()) {
            channelCode = DEFAULT_CHANNEL_CODE;
        } else {
            channelCode = Utils.getApp().getString(R.string.x_channel_source_number);
        }
        // addHeader appends rather than replaces, so a request that already has one of these names
        // carries both values. Every v or V is removed from the version text, so version name
        // "v2.3.1" is sent as "Android/2.3.1". Portal P with no institution gives
        // "TELNEREX:P:10006:0" while the session flag is set.
        Request request = original.newBuilder()
                .addHeader(HEADER_TOKEN, sessionManager.getToken())
                .addHeader(HEADER_VERSION, ("Android/" + AppUtils.getVersionName()).replace("v", "").replace("V", ""))
                .addHeader(HEADER_ORIGIN, "App-Doctor-Android")
                .addHeader("Accept-Encoding", "identity")
                .addHeader(HEADER_DEVICE, sessionManager.getDeviceId())
                .addHeader(HEADER_CHANNEL_UID, channelCode)
                .addHeader(HEADER_PORTAL, "TELNEREX" + ":" + sessionManager.getPortal() + ":" + channelCode + ":" + institutionId)
                .build();
        Response response = chain.proceed(request);
        String token = response.header(HEADER_TOKEN);
        // Only a non-null token that differs from the stored one is written back, so a response
        // without the header leaves the session untouched.
        if (token != null && !token.equals(sessionManager.getToken())) {
            sessionManager.setToken(token);
        }
        return response;
    }
}
