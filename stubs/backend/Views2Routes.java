/*
 * Stand-in endpoints of com.renvitec.doctor.views (with ViewsRoutes and Views1Routes): consult orders as the chats, the consult records and the team consults
 * read and change them (accept, decline with reasons, close, free rounds, follow-up), the patient cards of a chat, the
 * video consult's room, the pictures of a chat (from the IM stand-in's history), the doctor-patient chat groups, the
 * community question drafts and categories, and the app's property sets and nearest region.
 * Patients are Views1Routes'; accounts BaseRoutes'.
 */
package backend;

import com.google.gson.JsonElement;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Views2Routes implements Backend.Routes {

    private static final AtomicLong IDS = new AtomicLong(5000);

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static int intParam(Backend.Request req, String name, int def) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize, boolean[] more) {
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * pageSize);
        more[0] = from + pageSize < all.size();
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + pageSize)));
    }

    // ---------------------------------------------------------------- consult orders

    /** Consult types: value, name. */
    static final String[][] CONSULT_TYPES = {{"TW", "图文问诊"}, {"SP", "视频问诊"}, {"BY", "包月服务"}};
    /** Why a doctor may decline a consult: id, text. */
    static final String[][] CANCEL_REASONS = {{"1", "不在执业时间"}, {"2", "病情超出诊疗范围"}, {"3", "需线下就诊"}, {"4", "患者信息不全"}};
    /** The free rounds a doctor may give after a consult. */
    static final List<Integer> FREE_ROUNDS = java.util.Arrays.asList(1, 3, 5, 10);
    /** A waiting consult may be accepted within this many hours of its asking; an accepted one runs this long. */
    static final int MAX_CONFIRM_HOURS = 24, CONSULT_HOURS = 24;

    /** A patient's consult with a doctor: in a private chat (chatType "1"), a group chat ("SG") or a team chat ("TG"). */
    public static final class Consult {
        public final String orderId;
        public final String doctorId;
        public final Views1Routes.Patient patient;
        public final String chatType;
        public final String targetId;
        /** the team's or group's name ("" for a private chat) */
        public final String groupName;
        public final String showType;
        public final String content;
        public final String institutionId;
        public final String created = now();
        public final long createdAt = System.currentTimeMillis();
        /** when the doctor accepted it or free rounds reopened it (0: not since its asking) */
        volatile long openedAt;
        /** "0" waits for the doctor to accept, "1" accepted, "2" declined */
        public volatile String confirmStatus = "0";
        /** "1" open, "0" ended */
        public volatile String status = "1";
        /** "0" open, "1" done, "2" declined or closed */
        public volatile String adviceStatus = "0";
        public volatile String statusDesc = "待接诊";
        public volatile String huifubz = "0";
        public volatile int leftRound = 5;
        public volatile String result;
        /** a team consult whose free follow-up asks the doctor for the chat's duration when opened */
        public volatile boolean diyFollowUpInterval;
        /** the family members whose consults the patient's account has open (currentFamilyPatients; null sends none) */
        public volatile List<String> familyPatients;
        public final List<String> reasons = new CopyOnWriteArrayList<>();
        volatile String roomId;

        Consult(String orderId, String doctorId, Views1Routes.Patient patient, String chatType, String targetId,
                String groupName, String showType, String content, String institutionId) {
            this.orderId = orderId;
            this.doctorId = doctorId;
            this.patient = patient;
            this.chatType = chatType;
            this.targetId = targetId;
            this.groupName = groupName;
            this.showType = showType;
            this.content = content;
            this.institutionId = institutionId;
        }

        boolean isPrivate() {
            return "1".equals(chatType);
        }
    }

    public static final List<Consult> CONSULTS = new CopyOnWriteArrayList<>();

    /**
     * A patient asks the doctor for a consult (showType TW, SP or BY): in a private chat (chatType "1", target the
     * patient), a group chat ("SG") or a team chat ("TG", groupName the team), target the group's id.
     */
    public static Consult addConsult(String accountId, Views1Routes.Patient p, String chatType, String groupId, String groupName,
                                     String showType, String content) {
        BaseRoutes.Account a = BaseRoutes.accounts().byId(accountId);
        BaseRoutes.Institution inst = a == null ? null : a.currentInstitution();
        Consult c = new Consult("O" + IDS.incrementAndGet(), accountId, p, chatType, "1".equals(chatType) ? p.id : groupId,
                groupName == null ? "" : groupName, showType, content, inst == null ? null : inst.institutionId);
        CONSULTS.add(c);
        return c;
    }

    /** The doctor's latest consult in the chat with that target. */
    private static Consult consultIn(String accountId, String targetId) {
        Consult found = null;
        for (Consult c : CONSULTS) if (c.doctorId.equals(accountId) && c.targetId.equals(targetId)) found = c;
        if (found == null) throw new Backend.ApiError(4004, "暂无问诊订单");
        return found;
    }

    private static Consult consult(String accountId, String orderId) {
        for (Consult c : CONSULTS) if (c.doctorId.equals(accountId) && c.orderId.equals(orderId)) return c;
        throw new Backend.ApiError(4004, "订单不存在");
    }

    private static void end(Consult c, String adviceStatus, String desc) {
        c.status = "0";
        c.adviceStatus = adviceStatus;
        c.statusDesc = desc;
    }

    private static String institutionName(String accountId, String institutionId) {
        BaseRoutes.Account a = BaseRoutes.accounts().byId(accountId);
        if (a != null) for (BaseRoutes.Institution i : a.institutions) if (i.institutionId.equals(institutionId)) return i.name;
        return null;
    }

    private static List<String> labelNames(String accountId, Views1Routes.Patient p) {
        List<String> out = new ArrayList<>();
        for (String l : p.labels) {
            String name = Views1Routes.labelName(accountId, l);
            if (name != null) out.add(name);
        }
        return out;
    }

    /** The chat's state as the chats read it (ChatStatusInfoData). */
    private static Map<String, Object> chatStatus(Consult c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", c.orderId);
        m.put("dingdanhao", c.orderId);
        m.put("status", c.status);
        m.put("close", "0".equals(c.status) ? "1" : "0");
        m.put("confirmStatus", c.confirmStatus);
        m.put("statusDesc", c.statusDesc);
        m.put("huifubz", c.huifubz);
        m.put("leftRound", String.valueOf(c.leftRound));
        m.put("maxConfirmHour", MAX_CONFIRM_HOURS);
        m.put("delayMinutes", 0);
        // a waiting consult's deadline to accept it, else the end of the accepted one
        long until = "0".equals(c.confirmStatus) ? c.createdAt + MAX_CONFIRM_HOURS * 3_600_000L
                : (c.openedAt > 0 ? c.openedAt : c.createdAt) + CONSULT_HOURS * 3_600_000L;
        m.put("jieshusj", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(until)));
        m.put("xingming", c.patient.name);
        m.put("currentFamilyName", c.patient.name);
        m.put("xingbie", "男".equals(c.patient.sex) ? "1" : "2");
        m.put("age", c.patient.age);
        m.put("vip", c.patient.vip ? "1" : "0");
        m.put("phone", c.patient.phone);
        m.put("url", "");
        m.put("customerId", c.patient.id);
        m.put("familyCustomerId", c.patient.id);
        if (c.familyPatients != null) m.put("currentFamilyPatients", c.familyPatients);
        m.put("practiceInstitutionId", c.institutionId);
        int count = 0;
        for (Consult x : CONSULTS) if (x.doctorId.equals(c.doctorId) && x.patient == c.patient && x != c) count++;
        m.put("consultCount", count);
        return m;
    }

    /** The patient's card in a chat (CustomerProfile). */
    private static Map<String, Object> card(Backend b, String accountId, Views1Routes.Patient p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", p.name);
        m.put("gender", p.sex);
        m.put("age", p.age);
        m.put("isFocus", p.vip ? "1" : "0");
        m.put("tagList", labelNames(accountId, p));
        List<Map<String, Object>> labels = new ArrayList<>();
        for (String[] l : new String[][]{{"手机号", p.phone}, {"建档日期", p.addTime}}) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("label", l[0]);
            x.put("value", l[1]);
            labels.add(x);
        }
        m.put("labelList", labels);
        m.put("jumpUrl", b.baseUrl() + "/h5/patient?id=" + p.id);
        return m;
    }

    private static void registerConsults(Backend b) {
        b.route("GET", "/patients/type", req -> chatStatus(consultIn(BaseRoutes.account(req).id, req.param("weimaihao"))));
        b.route("GET", "/chat_group_ext/chat-status", req -> chatStatus(consultIn(BaseRoutes.account(req).id, req.param("groupId"))));
        b.route("POST", "/dprs/order/doctor/confirm", req -> {
            Consult c = consult(BaseRoutes.account(req).id, req.param("orderId"));
            if (!"0".equals(c.confirmStatus) || !"1".equals(c.status)) throw new Backend.ApiError(5003, "该订单已处理");
            c.confirmStatus = "1";
            c.openedAt = System.currentTimeMillis();
            c.statusDesc = "问诊中";
            return true;
        });
        b.route("GET", "/dprs/order/doctor/cancel-reasons", req -> {
            consult(BaseRoutes.account(req).id, req.param("orderId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] r : CANCEL_REASONS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r[0]);
                m.put("content", r[1]);
                out.add(m);
            }
            return out;
        });
        b.route("POST", "/dprs/order/doctor/cancel", req -> {
            Consult c = consult(BaseRoutes.account(req).id, req.param("orderId"));
            if (!"1".equals(c.status)) throw new Backend.ApiError(5003, "该订单已结束");
            List<String> reasons = new ArrayList<>();
            JsonElement e = req.json().get("reasons");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) reasons.add(x.getAsString());
            if (reasons.isEmpty()) throw new Backend.ApiError(5001, "请选择退诊原因");
            c.reasons.addAll(reasons);
            c.confirmStatus = "2";
            end(c, "2", "已退诊");
            return true;
        });
        b.route("GET", "/patients/close", req -> {
            Consult c = consult(BaseRoutes.account(req).id, req.param("dingdanhao"));
            end(c, "1", "已结束");
            return true;
        });
        b.route("GET", "/patients/upHuifubz", req -> {
            consult(BaseRoutes.account(req).id, req.param("dingdanhao")).huifubz = "1";
            return true;
        });
        b.route("GET", "/flup/followup_rounds_template/get", req -> FREE_ROUNDS);
        // free rounds given to the patient reopen the private chat
        b.route("POST", "/flup/saveOrder", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Consult c = consultIn(a.id, req.param("huanzhewmh"));
            int rounds = intParam(req, "customCount", 0);
            if (rounds <= 0) throw new Backend.ApiError(5001, "请选择赠送次数");
            c.leftRound = rounds;
            c.status = "1";
            c.openedAt = System.currentTimeMillis();
            c.adviceStatus = "0";
            c.statusDesc = "免费复诊中";
            return true;
        });
        // a group or team chat: "1" opens it (with free rounds), "0" closes it (with the doctor's note)
        b.route("POST", "/teamadvice/teamfollowup", req -> {
            Consult c = consultIn(BaseRoutes.account(req).id, req.param("targetId"));
            if ("1".equals(req.param("type"))) {
                c.status = "1";
                c.openedAt = System.currentTimeMillis();
                c.adviceStatus = "0";
                c.statusDesc = "问诊中";
                if (intParam(req, "round", 0) > 0) c.leftRound = intParam(req, "round", 0);
            } else {
                c.result = req.param("result");
                end(c, "1", "已结束");
            }
            return true;
        });
        b.route("GET", "/dpm/customer_patient/detail_card", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            String id = req.param("familyCustomerId");
            for (Views1Routes.Patient p : Views1Routes.patients(a.id)) {
                if (p.id.equals(id == null || id.isEmpty() ? req.param("customerRegId") : id)) out.add(card(b, a.id, p));
            }
            return out;
        });
        b.route("GET", "/dpm/customer_patient/group/detail_card", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(card(b, a.id, consultIn(a.id, req.param("targetId")).patient));
            return out;
        });
        b.route("GET", "/teamadvice/chatgroup/status", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Consult c = consultIn(a.id, req.param("groupId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("patientName", c.patient.name);
            m.put("gender", c.patient.sex);
            m.put("age", c.patient.age);
            m.put("teamName", c.groupName);
            m.put("status", c.status);
            m.put("information", "1".equals(c.status) ? null : c.statusDesc);
            m.put("canClick", "1");
            m.put("url", b.baseUrl() + "/h5/patient?id=" + c.patient.id);
            m.put("patientRegId", c.patient.id);
            m.put("practiceInstitutionId", c.institutionId);
            m.put("canOprClose", "1".equals(c.status));
            m.put("diyFollowUpInterval", c.diyFollowUpInterval);
            m.put("customerId", c.patient.id);
            m.put("familyPatientId", c.patient.id);
            return m;
        });
        // the team consults of the doctor's teams, newest first, narrowed to the teams named
        b.route("GET", "/teamadvice/services/new", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            if (!"2".equals(a.authStatus)) throw new Backend.ApiError(5002, "请先完成实名认证");
            String names = req.param("groupNames");
            List<String> teams = names == null || names.isEmpty() ? null : java.util.Arrays.asList(names.split(","));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Consult c : CONSULTS) {
                if (!c.doctorId.equals(a.id) || !"TG".equals(c.chatType) || teams != null && !teams.contains(c.groupName)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("consultRecordId", c.orderId);
                m.put("groupId", c.targetId);
                m.put("groupName", c.groupName);
                m.put("patientName", c.patient.name);
                m.put("gender", c.patient.sex);
                m.put("age", c.patient.age);
                m.put("avator", "");
                m.put("title", c.content);
                m.put("status", c.status);
                m.put("replySign", c.huifubz);
                m.put("time", c.created);
                all.add(0, m);
            }
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 20), more));
            out.put("more", more[0]);
            return out;
        });
        b.route("GET", "/teamadvice/services/group-name", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, List<String>> teams = new LinkedHashMap<>();
            for (Consult c : CONSULTS) {
                if (!c.doctorId.equals(a.id) || !"TG".equals(c.chatType)) continue;
                List<String> ids = teams.computeIfAbsent(c.groupName, k -> new ArrayList<>());
                if (!ids.contains(c.targetId)) ids.add(c.targetId);
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : teams.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("groupIds", String.join(",", e.getValue()));
                m.put("groupName", e.getKey());
                all.add(m);
            }
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 100), more));
            out.put("more", more[0]);
            return out;
        });
        // the consult records (咨询服务): by institution ("0" all), consult type ("0" all) and patient
        b.route("GET", "/advicedisplay/chatrecord/get", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String inst = req.param("practiceInstitutionIds");
            String types = req.param("showTypeValues");
            String patient = req.param("customerRegId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Consult c : CONSULTS) {
                if (!c.doctorId.equals(a.id) || "TG".equals(c.chatType)) continue;
                if (inst != null && !inst.isEmpty() && !"0".equals(inst) && !java.util.Arrays.asList(inst.split(",")).contains(c.institutionId)) continue;
                if (types != null && !types.isEmpty() && !"0".equals(types) && !java.util.Arrays.asList(types.split(",")).contains(c.showType)) continue;
                if (patient != null && !patient.isEmpty() && !patient.equals(c.patient.id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderId", c.orderId);
                m.put("chatType", c.isPrivate() ? 1 : 2);
                m.put("targetId", c.targetId);
                m.put("weimaihao", c.patient.id);
                m.put("name", c.patient.name);
                m.put("sex", c.patient.sex);
                m.put("age", c.patient.age + "岁");
                m.put("avatar", "");
                m.put("content", c.content);
                m.put("date", c.created);
                m.put("status", c.status);
                m.put("adviceStatus", c.adviceStatus);
                for (String[] t : CONSULT_TYPES) if (t[0].equals(c.showType)) m.put("consultTypeDesc", t[1]);
                m.put("tags", labelNames(a.id, c.patient));
                m.put("practiceInstitutionName", institutionName(a.id, c.institutionId));
                all.add(0, m);
            }
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 20), new boolean[1]);
        });
        b.route("GET", "/advicedisplay/chatrecord/consult-type", req -> {
            BaseRoutes.account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] t : CONSULT_TYPES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("showTypeValue", t[0]);
                m.put("showTypeDesc", t[1]);
                out.add(m);
            }
            return out;
        });
        b.route("GET", "/portal/doctor/institution_list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (BaseRoutes.Institution i : a.institutions) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("institutionId", i.institutionId);
                m.put("name", i.name);
                m.put("isTelnerexWorkbench", i.telnerexWorkbench ? "1" : "0");
                m.put("visible", i.visible ? "1" : "0");
                out.add(m);
            }
            return out;
        });
        // a video consult's room: made on first ask; the doctor and the patient sign in with their IM signatures
        b.route("GET", "/dprs/video_call/doctor/param", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Consult c = consult(a.id, req.param("consultId"));
            if (!"SP".equals(c.showType)) throw new Backend.ApiError(5004, "该问诊不是视频问诊");
            if (!"1".equals(c.status)) throw new Backend.ApiError(5003, "问诊已结束");
            synchronized (c) {
                if (c.roomId == null) {
                    c.roomId = "R" + IDS.incrementAndGet();
                    Map<String, Object> room = new LinkedHashMap<>();
                    room.put("roomId", c.roomId);
                    room.put("orderId", c.orderId);
                    room.put("log", java.util.Collections.synchronizedList(new ArrayList<String>()));
                    ThirdRoutes.ROOMS.put(c.roomId, room);
                }
            }
            BaseRoutes.Institution inst = a.currentInstitution();
            long expire = System.currentTimeMillis() / 1000 + ImRoutes.SIG_TTL_SECONDS;
            List<Map<String, Object>> users = new ArrayList<>();
            for (String[] u : new String[][]{{"doctor", a.id}, {"patient", c.patient.id}}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("role", u[0]);
                m.put("signUserId", u[1]);
                m.put("sign", ImRoutes.userSig(ImRoutes.SDK_APP_ID, u[1], expire));
                users.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("videoRoomId", c.roomId);
            m.put("groupId", c.isPrivate() ? null : c.targetId);
            m.put("doctorName", a.name);
            m.put("doctorAvatar", "");
            m.put("doctorTitle", inst == null ? null : inst.professionTitleName);
            m.put("doctorDepartment", inst == null ? null : inst.departmentName);
            m.put("patientName", c.patient.name);
            m.put("patientAge", c.patient.age);
            m.put("patientGender", "男".equals(c.patient.sex) ? "1" : "2");
            m.put("patientAvatar", "");
            m.put("signUserList", users);
            return m;
        });
    }

    // ---------------------------------------------------------------- pictures of a chat, doctor-patient groups

    private static void registerChats(Backend b) {
        // the pictures sent in a chat (private: the patient's IM id, group: its id), newest first, older than maxSendTimeStamp
        b.route("GET", "/imcenter/chat_record/doctor/query_img_by_session", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String target = req.param("targetId");
            if (target == null || target.isEmpty()) throw new Backend.ApiError(40001, "targetId 不能为空");
            List<V2TIMMessage> history = V2TIMCloud.get().history(a.id, "group_" + target);
            if (history.isEmpty()) history = V2TIMCloud.get().history(a.id, "c2c_" + target);
            long before = Long.MAX_VALUE;
            try {
                before = Long.parseLong(req.param("maxSendTimeStamp"));
            } catch (RuntimeException ignored) {
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = history.size() - 1; i >= 0; i--) {
                V2TIMMessage msg = history.get(i);
                V2TIMImageElem image = msg.getImageElem();
                long time = msg.getTimestamp() * 1000;
                if (image == null || image.getImageList().isEmpty() || time >= before) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", msg.getMsgID());
                m.put("sendTime", time);
                m.put("sendTimeDesc", new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(time)));
                m.put("picUrl", image.getImageList().get(0).getUrl());
                out.add(m);
            }
            return out.subList(0, Math.min(out.size(), Math.max(1, intParam(req, "pageSize", 20))));
        });
        b.route("GET", "/circle/doctor_patient_groups", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> g : PATIENT_CHAT_GROUPS.getOrDefault(a.id, new ArrayList<>())) {
                Map<String, Object> m = new LinkedHashMap<>(g);
                @SuppressWarnings("unchecked")
                List<String> members = (List<String>) m.remove("members");
                m.put("number", String.valueOf(members.size()));
                all.add(m);
            }
            int pageNum = Math.max(1, intParam(req, "pageNum", 1));
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("groups", page(all, pageNum, intParam(req, "pageSize", 10), more));
            out.put("currentPage", pageNum);
            out.put("isMore", more[0]);
            return out;
        });
    }

    /** account id -> its doctor-patient chat groups: groupId, groupName, groupType, groupPicture, members */
    private static final Map<String, List<Map<String, Object>>> PATIENT_CHAT_GROUPS = new ConcurrentHashMap<>();

    /** A chat group the doctor keeps with patients (医患群): its IM group and the patients in it. */
    public static void addPatientChatGroup(String accountId, String groupId, String name, String... patientIds) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("groupId", groupId);
        g.put("groupName", name);
        g.put("groupType", "1");
        g.put("groupPicture", "");
        g.put("rankVaue", "0");
        g.put("members", new CopyOnWriteArrayList<>(java.util.Arrays.asList(patientIds)));
        PATIENT_CHAT_GROUPS.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>()).add(g);
    }

    // ---------------------------------------------------------------- community questions, properties, regions

    /** Question categories: code, name, parent code. */
    static final String[][] QUESTION_TYPES = {{"01", "常见病", ""}, {"02", "慢病管理", ""}, {"03", "孕产保健", ""}, {"04", "用药指导", ""}};
    /** questionId -> the doctor's question (QuestionDetailData fields) */
    private static final Map<String, Map<String, Object>> QUESTIONS = new ConcurrentHashMap<>();
    /** property type -> its properties, as the operator sets them */
    private static final Map<String, Map<String, Object>> PROPERTIES = new ConcurrentHashMap<>();
    /** Regions with their centre: regionId, name, latitude, longitude. */
    static final String[][] REGION_CENTRES = {
            {"110100", "北京市", "39.904", "116.407"}, {"310100", "上海市", "31.230", "121.474"}, {"330100", "杭州市", "30.274", "120.155"},
            {"330300", "温州市", "27.994", "120.699"}, {"440100", "广州市", "23.129", "113.264"}, {"440300", "深圳市", "22.543", "114.058"},
    };

    public static void setProperties(String type, Map<String, Object> properties) {
        PROPERTIES.put(type, properties);
    }

    private static void registerContent(Backend b) {
        b.route("GET", "/contentcenter/api/community/doctor/question/type", req -> {
            BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (String[] t : QUESTION_TYPES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", t[0]);
                m.put("name", t[1]);
                m.put("parentCode", t[2]);
                all.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("items", page(all, intParam(req, "pageNo", 1), intParam(req, "pageSize", 20), new boolean[1]));
            return out;
        });
        // a new question (no questionId) or an edit of the doctor's own; it waits for review
        b.route("POST", "/contentcenter/api/community/doctor/question/edit", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String question = req.param("question");
            if (question == null || question.trim().isEmpty()) throw new Backend.ApiError(5001, "标题不能为空");
            String type = req.param("questionType");
            String typeName = null;
            for (String[] t : QUESTION_TYPES) if (t[0].equals(type)) typeName = t[1];
            if (typeName == null) throw new Backend.ApiError(5002, "请选择分类");
            String id = req.param("questionId");
            Map<String, Object> q = id == null || id.isEmpty() ? null : QUESTIONS.get(id);
            if (q != null && !a.id.equals(q.get("doctorId"))) throw new Backend.ApiError(4003, "无权编辑该问题");
            if (q == null) {
                id = "Q" + IDS.incrementAndGet();
                q = new LinkedHashMap<>();
                q.put("questionId", id);
                q.put("doctorId", a.id);
                q.put("doctorUserId", String.valueOf(a.userId));
                QUESTIONS.put(id, q);
            }
            q.put("question", question.trim());
            q.put("answer", req.param("answer"));
            List<String> pictures = new ArrayList<>();
            JsonElement e = req.json().get("pictureUrls");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) pictures.add(x.getAsString());
            q.put("pictureUrls", pictures);
            q.put("questionType", type);
            q.put("questionTypeName", typeName);
            q.put("status", "0");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("questionId", id);
            return out;
        });
        b.route("GET", "/contentcenter/api/community/doctor/question/single/detail", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, Object> q = QUESTIONS.get(String.valueOf(req.param("questionId")));
            if (q == null || !a.id.equals(q.get("doctorId"))) throw new Backend.ApiError(4004, "问题不存在");
            Map<String, Object> out = new LinkedHashMap<>(q);
            out.remove("doctorId");
            return out;
        });
        b.route("GET", "/common/properties", req -> {
            Map<String, Object> p = PROPERTIES.get(String.valueOf(req.param("type")));
            if (p == null) throw new Backend.ApiError(4004, "未配置该类属性");
            return p;
        });
        // the region whose centre is nearest the point
        b.route("GET", "/users/geo_near", req -> {
            double lat, lng;
            try {
                lat = Double.parseDouble(req.param("latitude"));
                lng = Double.parseDouble(req.param("longitude"));
            } catch (RuntimeException e) {
                throw new Backend.ApiError(40001, "经纬度不正确");
            }
            String[] best = null;
            double bestDistance = Double.MAX_VALUE;
            for (String[] r : REGION_CENTRES) {
                double dLat = lat - Double.parseDouble(r[2]), dLng = lng - Double.parseDouble(r[3]);
                double d = dLat * dLat + dLng * dLng;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = r;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("regionId", best[0]);
            m.put("name", best[1]);
            return m;
        });
    }

    @Override
    public void register(Backend b) {
        registerConsults(b);
        registerChats(b);
        registerContent(b);
    }
}
