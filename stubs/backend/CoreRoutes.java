/*
 * Stand-in endpoints of part doctor-core (the start): the privacy popup text, the app's CMS settings, the login
 * check of the launch page, the download channel it reports and the profile texts a doctor saves (accounts and
 * sessions are BaseRoutes' and the login part's).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoreRoutes implements Backend.Routes {

    /** device id -> the download channel the launch reported for it (appChannel, sysNumber) */
    public static final Map<String, Map<String, String>> CHANNELS = new java.util.concurrent.ConcurrentHashMap<>();
    /** account id -> the profile texts it saved, by the app's key (3: 擅长/简介, ...) */
    public static final Map<String, Map<String, String>> PROFILE_TEXTS = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        b.route("GET", "/api/cms/doctor_app/start_popup", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("value", "欢迎使用医生端。我们依据《用户协议》和《隐私政策》处理您的个人信息，请阅读并同意后开始使用。");
            return m;
        });
        b.route("GET", "/api/cms/doctor_app/settings", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("doctorAuthUrl", "http://" + req.header("host") + "/h5/app/index.html#/certification");
            List<Map<String, Object>> settings = new ArrayList<>();
            Map<String, Object> oneLogin = new LinkedHashMap<>();
            oneLogin.put("keyType", 14);
            oneLogin.put("status", 0);
            settings.add(oneLogin);
            m.put("appSettings", settings);
            return m;
        });
        b.route("POST", "/usercenter/api/user/uploadDownloadChannel", req -> {
            String device = req.param("deviceId");
            if (device == null || device.isEmpty()) throw new Backend.ApiError(5001, "缺少设备号");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appChannel", req.param("appChannel"));
            m.put("sysNumber", req.param("sysNumber"));
            CHANNELS.put(device, m);
            return m;
        });
        b.route("PUT", "/me/account/content", req -> {
            String key = req.param("key");
            String content = req.param("content");
            if (key == null || content == null || content.trim().isEmpty()) throw new Backend.ApiError(5001, "内容不能为空");
            PROFILE_TEXTS.computeIfAbsent(BaseRoutes.account(req).id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(key, content);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", key);
            m.put("content", content);
            return m;
        });
        b.route("POST", "/medicalprovider/account/login-check", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", "0");
            List<String> ids = new ArrayList<>();
            for (BaseRoutes.Institution i : a.institutions) ids.add(i.institutionId);
            m.put("hospitalIds", ids);
            return m;
        });
    }
}
