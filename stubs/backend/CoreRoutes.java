/*
 * Stand-in endpoints of part doctor-core (the start): the privacy popup text, the app's CMS settings and the login
 * check of the launch page (accounts and sessions are BaseRoutes' and the login part's).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoreRoutes implements Backend.Routes {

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
