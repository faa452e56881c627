/*
 * Endpoints for the IM: the imcenter side requests of the IM SDK (user signatures, the common
 * config, id conversion, recall records, session-merge rules) and the event tracker's log server
 * (visits, pages, actions, custom events, page/view registration, the tracking switch).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImRoutes implements Backend.Routes {

    /** The SDKAppID this server signs for, unless the request names one (sdkAppId). */
    public static final long SDK_APP_ID = 1400187352L;
    /** A user signature lasts this long. */
    public static final long SIG_TTL_SECONDS = 7 * 24 * 3600;
    /** The backend keeps recall records only this long after a message was recalled by the IM SDK. */
    public static final String TIM = "2";

    /** account -> its IM config (pushChannel "1" Rong / "2" TIM, dataTrackingSwitch "0" on / "1" off) */
    public static final Map<String, Map<String, String>> CONFIGS = new ConcurrentHashMap<>();
    /** Rong id <-> TIM id, for accounts and groups ("1:x" -> "2:y" and back) */
    public static final Map<String, String> ID_MAP = new ConcurrentHashMap<>();
    /** recall records, in order */
    public static final List<Map<String, String>> RECALLS = Collections.synchronizedList(new ArrayList<>());
    /** account -> session-merge rule */
    public static final Map<String, JsonObject> MERGE_RULES = new ConcurrentHashMap<>();
    /** group id -> member account ids */
    public static final Map<String, List<String>> GROUP_MEMBERS = new ConcurrentHashMap<>();
    /** account -> its RongCloud login token (the legacy IM's), issued at its first request */
    public static final Map<String, String> RONG_TOKENS = new ConcurrentHashMap<>();
    /** account -> target id -> notice status (0 on, 1 muted) */
    public static final Map<String, Map<String, Integer>> NOTICES = new ConcurrentHashMap<>();
    /** tracker: kind (visit, page, action, event) -> posted JSON bodies */
    public static final Map<String, List<JsonObject>> TRACKED = new ConcurrentHashMap<>();
    /** tracker: registered pages and views, by domain|path(|xpath) */
    public static final Map<String, JsonObject> REGISTERED = new ConcurrentHashMap<>();
    /** tracker switch by domain|projectId: 1 closed */
    public static final Map<String, Integer> SWITCHES = new ConcurrentHashMap<>();

    /** The signature format the IM stand-in checks: base64("TLS:appId:userId:expireSeconds"). */
    static String userSig(long sdkAppId, String userId, long expireAt) {
        // A Tencent IM UserSig is an HMAC-SHA256 signature over these fields that is compressed
        // and then base64-encoded, so the service can verify it; this stub's value is unsigned
        // base64 of plain text and can be decoded and forged, so only a checker expecting this
        // exact form accepts it.
        String raw = "TLS:" + sdkAppId + ":" + userId + ":" + expireAt;
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    private static String required(Backend.Request req, String name) {
        String v = req.param(name);
        if (v == null) v = req.header(name.toLowerCase());
        if (v == null || v.trim().isEmpty()) throw new Backend.ApiError(40001, name + " 不能为空");
        return v.trim();
    }

    private static Map<String, Object> sig(Backend.Request req) {
        String account = req.requireUser();
        String appId = req.param("sdkAppId");
        long sdkAppId = appId == null ? SDK_APP_ID : Long.parseLong(appId);
        long expireAt = System.currentTimeMillis() / 1000 + SIG_TTL_SECONDS;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accountId", account);
        out.put("userSig", userSig(sdkAppId, account, expireAt));
        out.put("sdkAppId", sdkAppId);
        out.put("expireTime", expireAt);
        return out;
    }

    private static Map<String, String> config(String account) {
        return CONFIGS.computeIfAbsent(account, a -> {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("pushChannel", TIM);
            c.put("dataTrackingSwitch", "0");
            c.put("imSwitch", TIM);
            return c;
        });
    }

    private static String convert(Backend.Request req, String idName) {
        String id = required(req, idName);
        String from = required(req, "sourceImType");
        String to = required(req, "targetImType");
        if (from.equals(to)) return id;
        String mapped = ID_MAP.get(from + ":" + id);
        if (mapped == null || !mapped.startsWith(to + ":")) throw new Backend.ApiError(40004, "没有对应的" + idName);
        return mapped.substring(to.length() + 1);
    }

    private static void track(Backend.Request req, String kind, String... required) {
        JsonObject body = req.json();
        for (String name : required) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) throw new Backend.ApiError(40001, name + " 不能为空");
        }
        body.addProperty("sessionId", req.header("telnerex-sessionid"));
        body.addProperty("deviceId", req.header("telnerex-deviceid"));
        TRACKED.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>())).add(body);
    }

    @Override
    public void register(Backend backend) {
        // ---- IM side requests ----
        backend.route("*", "/imcenter/tx/doctor/getUserSig", ImRoutes::sig);
        backend.route("*", "/imcenter/tx/user/getUserSig", ImRoutes::sig);
        backend.route("*", "/imcenter/config/common", req -> config(req.requireUser()));
        // the signed-in account's RongCloud token (GetRongCloudToken), the same at every request
        Backend.Handler rongToken = req -> Collections.singletonMap("rongCloudToken",
                RONG_TOKENS.computeIfAbsent(req.requireUser(), a -> java.util.UUID.randomUUID().toString()));
        backend.route("*", "/doctor/getrongcloudtoken", rongToken);
        backend.route("*", "/imcenter/user/getrongcloudtoken", rongToken);
        backend.route("*", "/imcenter/convert/accountId", req -> {
            req.requireUser();
            Map<String, String> out = new LinkedHashMap<>();
            out.put("accountId", convert(req, "accountId"));
            return out;
        });
        backend.route("*", "/imcenter/convert/groupId", req -> {
            req.requireUser();
            Map<String, String> out = new LinkedHashMap<>();
            out.put("groupId", convert(req, "groupId"));
            return out;
        });
        backend.route("*", "/imcenter/msg/operate/recall", req -> {
            String account = req.requireUser();
            Map<String, String> record = new LinkedHashMap<>();
            for (String name : new String[]{"chatType", "imType", "msgId", "targetId"}) record.put(name, required(req, name));
            String operator = req.param("operateId");
            record.put("operateId", operator == null ? account : operator);
            synchronized (RECALLS) {
                for (Map<String, String> r : RECALLS) {
                    if (r.get("msgId").equals(record.get("msgId"))) throw new Backend.ApiError(40009, "消息已撤回");
                }
                RECALLS.add(record);
            }
            return true;
        });
        backend.route("*", "/imcenter/config/session_merge", req -> {
            String account = req.requireUser();
            JsonObject body = req.json();
            if (body.size() == 0 && req.param("acceptRule") == null) {
                JsonObject rule = MERGE_RULES.get(account);
                return rule == null ? new JsonObject() : rule;
            }
            if (req.param("acceptRule") != null) body.addProperty("acceptRule", req.param("acceptRule"));
            MERGE_RULES.put(account, body);
            return body;
        });
        backend.route("*", "/imcenter/group/check_member", req -> {
            req.requireUser();
            String groupId = required(req, "groupId");
            String userId = required(req, "userId");
            List<String> members = GROUP_MEMBERS.get(groupId);
            if (members == null) throw new Backend.ApiError(40004, "群不存在");
            return members.contains(userId);
        });
        backend.route("*", "/imcenter/msg/operate/notice/setting", req -> {
            String account = req.requireUser();
            String targetId = required(req, "targetId");
            // the team chat settings send noticeSwitch: "0" turns do-not-disturb on, "1" off
            int status = Integer.parseInt(required(req, "noticeSwitch"));
            if (status != 0 && status != 1) throw new Backend.ApiError(40001, "noticeSwitch 格式错误");
            NOTICES.computeIfAbsent(account, a -> new ConcurrentHashMap<>()).put(targetId, status);
            return true;
        });
        backend.route("*", "/imcenter/msg/operate/notice/query", req -> {
            String account = req.requireUser();
            String targetId = required(req, "targetId");
            Map<String, Integer> mine = NOTICES.get(account);
            Integer status = mine == null ? null : mine.get(targetId);
            return status == null ? 0 : status;
        });

        // ---- event tracker (log server) ----
        backend.route("GET", "/listener/monitor/application/switch", req -> {
            String key = required(req, "domain") + "|" + required(req, "projectId");
            Map<String, Integer> out = new LinkedHashMap<>();
            out.put("isClose", SWITCHES.getOrDefault(key, 0));
            return out;
        });
        backend.route("POST", "/log/v1/visit", req -> {
            track(req, "visit", "domain");
            return true;
        });
        backend.route("POST", "/log/v1/page", req -> {
            track(req, "page", "domain", "uri");
            return true;
        });
        backend.route("POST", "/log/v1/action", req -> {
            track(req, "action", "domain", "uri", "actiontype", "xpath");
            return true;
        });
        backend.route("POST", "/log/v1/event", req -> {
            track(req, "event", "domain", "eventType");
            return true;
        });
        backend.route("POST", "/api/monitor/pageEvent/save", req -> {
            JsonObject body = req.json();
            String key = required(req, "domain") + "|" + required(req, "pagePath");
            if (REGISTERED.putIfAbsent(key, body) != null) throw new Backend.ApiError(40009, "页面已注册");
            return true;
        });
        backend.route("POST", "/api/monitor/viewEvent/save", req -> {
            JsonObject body = req.json();
            String key = required(req, "domain") + "|" + required(req, "pagePath") + "|" + required(req, "xpath");
            if (REGISTERED.putIfAbsent(key, body) != null) throw new Backend.ApiError(40009, "元素已注册");
            return true;
        });
    }
}
