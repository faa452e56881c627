/*
 * Stand-in endpoints of part doctor-views. Sections: (1) views/start etc. (login, home, me, ...), kept by the
 * views (2) helper; (2) views/wemay, social, prescription, visit, quik, added by the other views helper below.
 * Accounts and sessions are BaseRoutes' (shared); this class keeps the codes it sends and the data of its screens.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class ViewsRoutes implements Backend.Routes {

    // ================================================================ section 1: views (2)

    /** A verification code sent to a phone: the code and when it runs out. */
    static final class SentCode {
        final String code;
        final String type;
        final long expiresAt;

        SentCode(String code, String type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final Map<String, SentCode> CODES = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    /** The last code sent to a phone (what the user reads off the SMS or the call), or null. */
    public static String sentCode(String phone) {
        SentCode c = CODES.get(phone);
        return c == null ? null : c.code;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    @Override
    public void register(Backend b) {
        registerLogin(b);
    }

    private void registerLogin(Backend b) {
        b.route("POST", "/medicalprovider/account/verify-code", req -> {
            String phone = req.param("phone");
            if (!validPhone(phone)) throw new Backend.ApiError(1002, "请输入正确的手机号");
            String type = req.param("type");
            if (!"sms".equals(type) && !"tel".equals(type)) throw new Backend.ApiError(1003, "不支持的验证码类型");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            CODES.put(phone, new SentCode(code, type, System.currentTimeMillis() + CODE_TTL));
            return true;
        });

        b.route("POST", "/medicalprovider/account/sms/login", req -> {
            String phone = req.param("phone");
            if (!validPhone(phone)) throw new Backend.ApiError(1002, "请输入正确的手机号");
            SentCode sent = CODES.get(phone);
            String code = req.param("verifyCode");
            if (sent == null || System.currentTimeMillis() > sent.expiresAt) {
                throw new Backend.ApiError(1004, "验证码已失效，请重新获取");
            }
            if (!sent.code.equals(code)) throw new Backend.ApiError(1005, "验证码错误");
            CODES.remove(phone);
            BaseRoutes.Account a = BaseRoutes.accounts().byPhone(phone);
            if (a == null) {
                // a first SMS login registers the phone; the doctor is then not yet certified
                a = BaseRoutes.accounts().create(phone, null, "医生" + phone.substring(7));
                a.authStatus = "0";
            }
            return login(b, req, a);
        });

        b.route("POST", "/medicalprovider/account/password/login", req -> {
            String phone = req.param("phone");
            BaseRoutes.Account a = validPhone(phone) ? BaseRoutes.accounts().byPhone(phone) : null;
            String password = BaseRoutes.decrypt(req.param("password"));
            if (a == null || a.password == null || !a.password.equals(password)) {
                throw new Backend.ApiError(1001, "账号或密码错误");
            }
            return login(b, req, a);
        });
    }

    private static Map<String, Object> login(Backend b, Backend.Request req, BaseRoutes.Account a) {
        String token = b.newSession(a.id);
        req.replyHeaders.put(Backend.TOKEN_HEADER, token);
        return a.userInfo(token);
    }

    // ================================================================ section 2: views (wemay, social, ...)
}
