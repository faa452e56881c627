package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Endpoints of com.renvitec.doctor.third (share, chat tools, video consult, quick replies, the chats'
 * names, tags and status): state kept here, every answer computed from the request and that state
 * (the patients and teams of Views1Routes, the group members of ImRoutes, the IM service's messages).
 */
public final class ThirdRoutes implements Backend.Routes {

    private static final AtomicLong IDS = new AtomicLong(1000);

    /** account -> its quick replies, newest first. */
    public static final Map<String, List<Map<String, Object>>> REPLIES = new ConcurrentHashMap<>();
    /** SMS sent for a prescription: {account, recipeId, time}. */
    public static final List<Map<String, String>> SMS = Collections.synchronizedList(new ArrayList<>());
    /** questionnaire share push ids: pushId -> {account, questionnaireId, shareChannel}. */
    public static final Map<String, Map<String, String>> SHARES = new ConcurrentHashMap<>();
    /** case-history reminders sent: {account, customerRegId}. */
    public static final List<Map<String, String>> REMINDS = Collections.synchronizedList(new ArrayList<>());
    /** video rooms: roomId -> {account, userID, orderId, ...} plus the "log" of enter/quit. */
    public static final Map<String, Map<String, Object>> ROOMS = new ConcurrentHashMap<>();
    /** orders whose talk was closed: orderId -> account. */
    public static final Map<String, String> CLOSED_TALKS = new ConcurrentHashMap<>();
    /** video business commands posted: each the request's parameters. */
    public static final List<Map<String, String>> VIDEO_COMMANDS = Collections.synchronizedList(new ArrayList<>());
    /** messages sent to patients in batch: {account, ...}. */
    public static final List<Map<String, String>> BATCH_MESSAGES = Collections.synchronizedList(new ArrayList<>());

    /**
     * The chat tools a doctor has: buttonCode, buttonName, iconCode, actionCode, jumpType (1 native, 2 checked here
     * first), where ("inside": the "+" panel only, "both": also the strip above the input), which chats ("1" private
     * chats with the doctor's own patient only, "*" every chat).
     */
    static final String[][] CHAT_TOOLS = {
            {"2001", "快捷回复", "kuaijiehuifu", "206", "1", "both", "*"},
            {"2011", "病历提醒", "pastientcase", "217", "2", "inside", "1"},
    };

    /** face cloud: issued OAuth tokens, and the identities the person check knows (ID number -> name). */
    public static final Map<String, Long> FACE_TOKENS = new ConcurrentHashMap<>();
    public static final Map<String, String> IDENTITIES = new ConcurrentHashMap<>();

    private static String required(Backend.Request req, String name) {
        String v = req.param(name);
        if (v == null || v.isEmpty()) throw new Backend.ApiError(40001, name + " 不能为空");
        return v;
    }

    private static Map<String, String> params(Backend.Request req, String account, String... names) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("account", account);
        for (String n : names) out.put(n, req.param(n));
        return out;
    }

    private static List<Map<String, Object>> replies(String account) {
        return REPLIES.computeIfAbsent(account, a -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, Object> reply(String account, String id) {
        for (Map<String, Object> r : replies(account)) {
            if (r.get("id").equals(id)) return r;
        }
        throw new Backend.ApiError(40004, "快捷回复不存在");
    }

    private static List<String> ids(JsonObject body, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(name);
        if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) out.add(id.getAsString());
        return out;
    }

    private static Views1Routes.Patient patient(String account, String id) {
        for (Views1Routes.Patient p : Views1Routes.patients(account)) if (p.id.equals(id)) return p;
        return null;
    }

    private static Map<String, Object> tag(String id, String name, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tagId", id);
        m.put("tagName", name);
        m.put("tagType", type);
        m.put("isShow", "1");
        return m;
    }

    /**
     * One chat of the conversation list: its title, the patients' labels and its status: 待回复 when
     * the last message (not recalled) is a patient's, 进行中 when someone answered it.
     */
    private static Map<String, Object> chat(String account, String targetId, String groupId, String title, List<Views1Routes.Patient> patients) {
        List<Map<String, Object>> tags = new ArrayList<>();
        V2TIMMessage last = null;
        for (V2TIMMessage m : V2TIMCloud.get().history(account, targetId, groupId)) {
            if (m.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) last = m;
        }
        if (last != null) {
            boolean waiting = false;
            for (Views1Routes.Patient p : patients) waiting |= p.id.equals(last.getSender());
            tags.add(tag("status", waiting ? "待回复" : "进行中", "1"));
        }
        Map<String, String> names = Views1Routes.labels(account);
        for (Views1Routes.Patient p : patients) {
            for (String label : p.labels) tags.add(tag(label, names.get(label), "2"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("targetId", targetId);
        m.put("groupId", groupId);
        m.put("sessionTitle", title);
        m.put("avatar", "");
        m.put("followed", false);
        m.put("tags", tags);
        return m;
    }

    /** A group chat of the doctor: a team's chat (TG) or a chat group with patients (imcenter's members). */
    private static Map<String, Object> groupChat(String account, String groupId) {
        Views1Routes.Team team = Views1Routes.GROUPS.get(groupId);
        List<Views1Routes.Patient> patients = new ArrayList<>();
        if (team != null) {
            boolean member = false;
            for (Map<String, Object> m : team.members) member |= account.equals(m.get("imUserId"));
            return member ? chat(account, null, groupId, team.name, patients) : null;
        }
        List<String> members = ImRoutes.GROUP_MEMBERS.get(groupId);
        if (members == null || !members.contains(account)) return null;
        StringBuilder title = new StringBuilder();
        for (String id : members) {
            Views1Routes.Patient p = patient(account, id);
            if (p == null) continue;
            patients.add(p);
            title.append(title.length() == 0 ? "" : "、").append(p.name);
        }
        return title.length() == 0 ? null : chat(account, null, groupId, title.toString(), patients);
    }

    @Override
    public void register(Backend b) {
        // ---- quick replies of the video-consult chat ----
        b.route("*", "/api/saas/product/quick_reply/reply_list", req -> {
            List<Map<String, Object>> all = new ArrayList<>(replies(req.requireUser()));
            int pageNum = Math.max(1, Integer.parseInt(req.param("pageNum") == null ? "1" : req.param("pageNum")));
            int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize") == null ? "20" : req.param("pageSize")));
            int from = Math.min(all.size(), (pageNum - 1) * pageSize);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
            out.put("total", all.size());
            return out;
        });
        b.route("*", "/api/saas/product/quick_reply/add", req -> {
            String account = req.requireUser();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", String.valueOf(IDS.incrementAndGet()));
            r.put("content", required(req, "content"));
            r.put("createTime", System.currentTimeMillis());
            r.put("useType", 1);
            replies(account).add(0, r);
            return r;
        });
        b.route("*", "/api/saas/product/quick_reply/edit", req -> {
            Map<String, Object> r = reply(req.requireUser(), required(req, "id"));
            r.put("content", required(req, "content"));
            return r;
        });
        b.route("*", "/api/saas/product/quick_reply/delete", req -> {
            String account = req.requireUser();
            Map<String, Object> r = reply(account, required(req, "id"));
            replies(account).remove(r);
            return true;
        });

        // ---- share ----
        b.route("*", "/api/saas/recipe/third_message/send_recipe_sms", req -> {
            Map<String, String> sms = params(req, req.requireUser(), "recipeId");
            required(req, "recipeId");
            sms.put("time", String.valueOf(System.currentTimeMillis()));
            SMS.add(sms);
            return true;
        });
        b.route("*", "/questionaire-client-api/api/questionnaire/doctor/share", req -> {
            Map<String, String> share = params(req, req.requireUser(), "questionnaireId", "shareChannel");
            required(req, "questionnaireId");
            String pushId = UUID.randomUUID().toString().replace("-", "");
            SHARES.put(pushId, share);
            return pushId;
        });
        b.route("*", "/dpm/batch_message/send", req -> {
            BATCH_MESSAGES.add(params(req, req.requireUser(), "patientIds", "content", "msgType", "title", "url"));
            return true;
        });

        // ---- the conversation list's chats: names, labels, status (chats of others are left out) ----
        b.route("POST", "/dprs/team_advice_group/batchFillup", req -> {
            String account = req.requireUser();
            JsonObject body = req.json();
            List<Map<String, Object>> targets = new ArrayList<>();
            for (String id : ids(body, "targetIds")) {
                Views1Routes.Patient p = patient(account, id);
                if (p != null) targets.add(chat(account, id, null, p.name, Collections.singletonList(p)));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String id : ids(body, "groupIds")) {
                Map<String, Object> chat = groupChat(account, id);
                if (chat != null) groups.add(chat);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("targetIdWithHub", targets);
            out.put("groupIdWithHub", groups);
            return out;
        });
        // an open chat's labels and status (AbstractChatViewModel.refreshChatLabel), as its list row shows them
        b.route("GET", "/dprs/order/message/getLabel", req -> {
            String account = req.requireUser();
            String targetId = req.param("targetId");
            if (targetId == null) throw new Backend.ApiError(40001, "targetId 不能为空");
            Views1Routes.Patient p = "1".equals(req.param("chatType")) ? patient(account, targetId) : null;
            Map<String, Object> chat = p != null ? chat(account, targetId, null, p.name, Collections.singletonList(p)) : groupChat(account, targetId);
            if (chat == null) throw new Backend.ApiError(40004, "会话不存在");
            List<Object> labels = new ArrayList<>();
            Map<String, Object> status = new LinkedHashMap<>();
            for (Object o : (List<?>) chat.get("tags")) {
                Map<?, ?> tag = (Map<?, ?>) o;
                if ("1".equals(tag.get("tagType"))) status.put("name", tag.get("tagName")); else labels.add(tag.get("tagName"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("targetId", targetId);
            out.put("stamp", System.currentTimeMillis());
            out.put("labels", labels);
            out.put("status", status);
            out.put("phone", p == null ? "" : p.phone);
            return out;
        });

        // ---- chat tools ----
        b.route("*", "/dprs/chat_tool/doctor/query", req -> {
            String account = req.requireUser();
            if (req.param("buttonCode") == null && req.param("actionCode") == null) {
                // the tools of this chat: the "+" panel (inside) and the strip above the input (external)
                boolean ownPatient = "1".equals(req.param("chatType")) && patient(account, req.param("targetId")) != null;
                List<Map<String, Object>> inside = new ArrayList<>();
                List<Map<String, Object>> external = new ArrayList<>();
                for (String[] t : CHAT_TOOLS) {
                    if ("1".equals(t[6]) && !ownPatient) continue;
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("actionCode", t[3]);
                    data.put("jumpType", t[4]);
                    data.put("jumpData", "");
                    Map<String, Object> button = new LinkedHashMap<>();
                    button.put("buttonCode", t[0]);
                    button.put("buttonName", t[1]);
                    button.put("isHot", 0);
                    button.put("isNew", 0);
                    button.put("icon", "");
                    button.put("iconCode", t[2]);
                    button.put("actionData", data);
                    inside.add(button);
                    if ("both".equals(t[5])) external.add(button);
                }
                Map<String, Object> tools = new LinkedHashMap<>();
                tools.put("inside", inside);
                tools.put("external", external);
                return tools;
            }
            Map<String, Object> action = new LinkedHashMap<>();
            String actionCode = req.param("actionCode");
            action.put("actionCode", actionCode == null ? "0" : actionCode);
            // the check answers the action to run natively for this conversation
            action.put("jumpType", "1");
            action.put("jumpData", req.param("jumpData"));
            action.put("targetId", req.param("targetId"));
            action.put("chatType", req.param("chatType"));
            return action;
        });
        b.route("*", "/dprs/advice_recipe/case_history/remind", req -> {
            Map<String, String> r = params(req, req.requireUser(), "customerRegId");
            required(req, "customerRegId");
            REMINDS.add(r);
            return true;
        });

        // ---- face cloud (OAuth token + identity check), in the cloud's own answer format ----
        b.raw("/oauth/2.0/token", (req, ex) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            if (!"client_credentials".equals(req.param("grant_type"))) {
                out.put("error", "unsupported_grant_type");
                out.put("error_description", "unsupported grant type");
                Backend.send(ex, 400, b.gson.toJson(out));
                return;
            }
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            FACE_TOKENS.put(token, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            out.put("access_token", token);
            out.put("expires_in", 2592000);
            Backend.send(ex, 200, b.gson.toJson(out));
        });
        b.raw("/rest/2.0/face/v3/person/verify", (req, ex) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            Long until = FACE_TOKENS.get(String.valueOf(req.param("access_token")));
            String idCard = req.param("id_card_number");
            String name = req.param("name");
            String image = req.param("image");
            if (until == null || until < System.currentTimeMillis()) {
                out.put("error_code", 110);
                out.put("error_msg", "Access token invalid or no longer valid");
            } else if (image == null || image.isEmpty()) {
                out.put("error_code", 222200);
                out.put("error_msg", "request body should be json format");
            } else if (idCard == null || name == null || !name.equals(IDENTITIES.get(idCard))) {
                out.put("error_code", 222351);
                out.put("error_msg", "id number and name not match or id number not exist");
            } else {
                out.put("error_code", 0);
                out.put("error_msg", "SUCCESS");
                Map<String, Object> result = new LinkedHashMap<>();
                // The score is always 80.0 here and the image is only checked for being non-empty:
                // its content is never compared with anything, so any non-empty image passes once
                // the ID number and name match an entry in IDENTITIES. A real face-verification
                // service compares the photo with the person's identity and returns a score that
                // depends on that comparison.
                result.put("score", 80.0);
                out.put("result", result);
            }
            Backend.send(ex, 200, b.gson.toJson(out));
        });

        // ---- video consult ----
        b.route("*", "/api/saas/media/rooms/get_login_info", req -> {
            // the signed-in doctor's IM login (LoginSession), signed as imcenter signs it
            String account = req.requireUser();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isLogin", true);
            out.put("userId", account);
            out.put("sign", ImRoutes.userSig(ImRoutes.SDK_APP_ID, account, System.currentTimeMillis() / 1000 + ImRoutes.SIG_TTL_SECONDS));
            return out;
        });
        b.route("*", "/api/saas/media/rooms/create_room", req -> {
            String account = req.requireUser();
            String roomId = String.valueOf(IDS.incrementAndGet());
            Map<String, Object> room = new LinkedHashMap<>(params(req, account, "userID", "orderId", "roomInfo", "msg"));
            room.put("roomId", roomId);
            room.put("log", Collections.synchronizedList(new ArrayList<String>()));
            ROOMS.put(roomId, room);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("roomID", roomId);
            vo.put("userID", req.param("userID"));
            vo.put("roomInfo", req.param("roomInfo"));
            vo.put("doctorName", req.param("roomInfo"));
            // the doctor's card in the invite: avatar, department and title where the doctor works now
            BaseRoutes.Institution at = BaseRoutes.accounts().byId(account).currentInstitution();
            vo.put("doctorAvatar", "");
            vo.put("doctorSectionName", at == null ? "" : at.departmentName);
            vo.put("doctorJobTitleName", at == null ? "" : at.professionTitleName);
            vo.put("privateMapKey", UUID.randomUUID().toString().replace("-", ""));
            // the consult's patient, as the room page shows them (sex 1 male, 2 female)
            for (Views2Routes.Consult c : Views2Routes.CONSULTS) {
                if (!c.doctorId.equals(account) || !c.orderId.equals(req.param("orderId"))) continue;
                vo.put("patientName", c.patient.name);
                vo.put("patientAvatar", "");
                vo.put("patientAge", c.patient.age == null || !c.patient.age.matches("\\d+") ? 0 : Integer.parseInt(c.patient.age));
                vo.put("patientSex", "男".equals(c.patient.sex) ? 1 : "女".equals(c.patient.sex) ? 2 : 0);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("createRoomVO", vo);
            return out;
        });
        b.route("*", "/api/saas/media/rooms/enter_quit_room", req -> {
            req.requireUser();
            Map<String, Object> room = ROOMS.get(required(req, "roomID"));
            if (room == null) throw new Backend.ApiError(40004, "房间不存在");
            @SuppressWarnings("unchecked")
            List<String> log = (List<String>) room.get("log");
            log.add(required(req, "type"));
            return true;
        });
        b.route("*", "/api/saas/consultation/order/closeTalk", req -> {
            String account = req.requireUser();
            String orderId = required(req, "orderId");
            if (CLOSED_TALKS.putIfAbsent(orderId, account) != null) throw new Backend.ApiError(40009, "问诊已结束");
            return true;
        });
        b.route("*", "/api/saas/media/tencent/video/business", req -> {
            Map<String, String> cmd = params(req, req.requireUser(), "groupId", "businessType", "orderId", "roomId",
                    "senderId", "senderDeviceId", "doctorName");
            VIDEO_COMMANDS.add(cmd);
            return true;
        });
    }
}
