/*
 * Stand-in endpoints of com.renvitec.doctor.views (with ViewsRoutes and Views2Routes): views/wemay, social, prescription, visit, quik.
 * Accounts and sessions are BaseRoutes'; this class keeps the doctor's teams, quick replies and tags, hospital notices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Views1Routes implements Backend.Routes {

    private static final AtomicLong IDS = new AtomicLong(1000);

    // ---------------------------------------------------------------- teams

    public static final class Team {
        public final String teamId;
        public final String name;
        public final String skillDesc;
        public final String servicePrice;
        /** group id of the team chat -> its members */
        public final List<Map<String, Object>> members = new CopyOnWriteArrayList<>();

        Team(String teamId, String name, String skillDesc, String servicePrice) {
            this.teamId = teamId;
            this.name = name;
            this.skillDesc = skillDesc;
            this.servicePrice = servicePrice;
        }
    }

    /** doctor account id -> its teams */
    private static final Map<String, List<Team>> TEAMS = new ConcurrentHashMap<>();
    /** team chat group id -> team */
    static final Map<String, Team> GROUPS = new ConcurrentHashMap<>();

    /** Adds a team of the doctor with a chat group; members are added with addMember. */
    public static Team addTeam(String accountId, String groupId, String name, String skillDesc, String price) {
        Team t = new Team("T" + IDS.incrementAndGet(), name, skillDesc, price);
        TEAMS.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>()).add(t);
        GROUPS.put(groupId, t);
        return t;
    }

    /** type 1 = doctor of the team, else the patient side. */
    public static void addMember(Team t, int type, String imUserId, String name, String title, String hospital, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("imUserId", imUserId);
        m.put("name", name);
        m.put("title", title);
        m.put("hospital", hospital);
        m.put("info", info);
        m.put("avatar", "");
        t.members.add(m);
    }

    private static Team group(Backend.Request req) {
        Team t = GROUPS.get(String.valueOf(req.param("groupId")));
        if (t == null) throw new Backend.ApiError(4004, "团队不存在");
        return t;
    }

    private static int intParam(Backend.Request req, String name, int def) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private void registerTeams(Backend b) {
        b.route("GET", "/teamadvice/team/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Team> all = TEAMS.getOrDefault(a.id, new ArrayList<>());
            int pageNum = Math.max(1, intParam(req, "pageNum", 1));
            int pageSize = Math.max(1, intParam(req, "pageSize", 10));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
                Team t = all.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("teamId", t.teamId);
                m.put("name", t.name);
                m.put("skillDesc", t.skillDesc);
                m.put("servicePrice", t.servicePrice);
                List<String> avatars = new ArrayList<>();
                int doctors = 0;
                for (Map<String, Object> mem : t.members) {
                    if (Integer.valueOf(1).equals(mem.get("type"))) {
                        doctors++;
                        avatars.add(String.valueOf(mem.get("avatar")));
                    }
                }
                m.put("avatars", avatars);
                m.put("number", doctors + "位医生");
                list.add(m);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list);
            page.put("more", pageNum * pageSize < all.size());
            return page;
        });
        b.route("GET", "/teamadvice/chatgroup/members", req -> {
            BaseRoutes.account(req);
            return group(req).members;
        });
        b.route("GET", "/teamadvice/chatgroup/remind/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : group(req).members) {
                // the signed-in doctor does not remind himself
                if (!a.id.equals(m.get("imUserId"))) out.add(m);
            }
            return out;
        });
        b.route("GET", "/dprs/team_advice/team_group_info", req -> {
            BaseRoutes.account(req);
            Team t = group(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("teamName", t.name);
            m.put("canClick", "1");
            m.put("chatPersonNum", String.valueOf(t.members.size()));
            List<String> avatars = new ArrayList<>();
            for (Map<String, Object> mem : t.members) avatars.add(String.valueOf(mem.get("avatar")));
            m.put("memberAvatars", avatars);
            return m;
        });
        // a patient's team consultations (PatientTeamServiceListViewModel): the chats of the doctor's teams the patient is in
        b.route("GET", "/dprs/patient_order/team/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Patient p = patient(a.id, String.valueOf(req.param("customerPatientId")));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<String, Team> g : GROUPS.entrySet()) {
                if (p == null || !TEAMS.getOrDefault(a.id, new ArrayList<>()).contains(g.getValue())) continue;
                for (Map<String, Object> mem : g.getValue().members) {
                    if (Integer.valueOf(1).equals(mem.get("type")) || !p.id.equals(mem.get("imUserId"))) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("groupId", g.getKey());
                    m.put("groupName", g.getValue().name);
                    m.put("title", g.getValue().name);
                    m.put("patientName", p.name);
                    m.put("gender", p.sex);
                    m.put("age", p.age);
                    all.add(m);
                }
            }
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), new boolean[1]);
        });
    }

    // ---------------------------------------------------------------- quick replies and their tags

    public static final class Reply {
        public final String replyId;
        public String content;
        public List<String> tags = new ArrayList<>();
        public final boolean system;

        Reply(String replyId, String content, boolean system) {
            this.replyId = replyId;
            this.content = content;
            this.system = system;
        }
    }

    /** account id -> its replies, in the order the doctor set */
    private static final Map<String, List<Reply>> REPLIES = new ConcurrentHashMap<>();
    /** account id -> its tags: id -> name, in creation order */
    private static final Map<String, Map<String, String>> TAGS = new ConcurrentHashMap<>();
    /** the template library (isSystem=1), shared by all doctors */
    private static final List<Reply> LIBRARY = new CopyOnWriteArrayList<>();

    static {
        String[][] lib = {
                {"问候", "您好，我是您的医生，请问有什么可以帮您？"},
                {"问候", "您好，请详细描述一下您的症状和持续时间。"},
                {"复诊", "请按时服药，两周后来院复查。"},
                {"用药", "药物请饭后服用，如有不适请及时告知。"},
        };
        for (String[] r : lib) {
            Reply reply = new Reply("S" + IDS.incrementAndGet(), r[1], true);
            reply.tags.add(r[0]);
            LIBRARY.add(reply);
        }
    }

    public static List<Reply> replies(String accountId) {
        return REPLIES.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>());
    }

    /** Adds a reply of the doctor at the top of the list, with its tags (created when new). */
    public static Reply addReply(String accountId, String content, String... tagNames) {
        Reply r = new Reply(String.valueOf(IDS.incrementAndGet()), content, false);
        for (String t : tagNames) {
            if (!tags(accountId).containsValue(t)) tags(accountId).put(String.valueOf(IDS.incrementAndGet()), t);
            r.tags.add(t);
        }
        replies(accountId).add(0, r);
        return r;
    }

    private static Map<String, String> tags(String accountId) {
        return TAGS.computeIfAbsent(accountId, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static List<Reply> source(Backend.Request req, BaseRoutes.Account a) {
        if ("1".equals(req.param("isSystem"))) return LIBRARY;
        // replies the home screen uploaded (/doctor_reply/batch_add, kept by ViewsRoutes) join the doctor's list
        List<Reply> mine = replies(a.id);
        for (String text : ViewsRoutes.replies(a.id)) {
            boolean known = false;
            for (Reply r : mine) known |= r.content.equals(text);
            if (!known) mine.add(new Reply(String.valueOf(IDS.incrementAndGet()), text, false));
        }
        return mine;
    }

    private static Map<String, Object> replyJson(Reply r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("replyId", r.replyId);
        m.put("content", r.content);
        m.put("tags", r.tags);
        return m;
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    private void registerReplies(Backend b) {
        b.route("GET", "/doctor_reply/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String tagName = req.param("tagName");
            List<Reply> all = new ArrayList<>();
            for (Reply r : source(req, a)) if (tagName == null || tagName.isEmpty() || r.tags.contains(tagName)) all.add(r);
            int pageNum = Math.max(1, intParam(req, "pageNum", 1));
            int pageSize = Math.max(1, intParam(req, "pageSize", 20));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) list.add(replyJson(all.get(i)));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("pages", (all.size() + pageSize - 1) / pageSize);
            page.put("list", list);
            return page;
        });
        b.route("POST", "/doctor_reply/save", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) throw new Backend.ApiError(5001, "回复内容不能为空");
            String replyId = req.param("replyId");
            List<Reply> mine = replies(a.id);
            Reply r = null;
            for (Reply x : mine) if (x.replyId.equals(replyId)) r = x;
            if (r == null) {
                r = new Reply(String.valueOf(IDS.incrementAndGet()), content.trim(), false);
                mine.add(0, r);
            }
            r.content = content.trim();
            r.tags = strings(req.json().get("tags"));
            return r.replyId;
        });
        b.route("POST", "/doctor_reply/delete", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String id = req.param("id");
            if (!replies(a.id).removeIf(r -> r.replyId.equals(id))) throw new Backend.ApiError(4004, "快捷回复不存在");
            return true;
        });
        b.route("POST", "/doctor_reply/order", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<String> ids = strings(req.json().get("ids"));
            List<Reply> mine = replies(a.id);
            List<Reply> sorted = new ArrayList<>();
            for (String id : ids) for (Reply r : mine) if (r.replyId.equals(id)) sorted.add(r);
            for (Reply r : mine) if (!sorted.contains(r)) sorted.add(r);
            synchronized (mine) {
                mine.clear();
                mine.addAll(sorted);
            }
            return true;
        });
        b.route("GET", "/doctor_reply/tag/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (tags(a.id)) {
                for (Map.Entry<String, String> e : tags(a.id).entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", e.getKey());
                    m.put("tagName", e.getValue());
                    out.add(m);
                }
            }
            return out;
        });
        // tags with how many replies carry each; isSystem=1 counts the template library's tags
        b.route("GET", "/doctor_reply/tag/stat", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            boolean system = "1".equals(req.param("isSystem"));
            Map<String, String> names = new LinkedHashMap<>();
            if (system) {
                for (Reply r : LIBRARY) for (String t : r.tags) names.putIfAbsent(t, t);
            } else {
                synchronized (tags(a.id)) {
                    for (Map.Entry<String, String> e : tags(a.id).entrySet()) names.put(e.getValue(), e.getKey());
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, String> e : names.entrySet()) {
                int num = 0;
                for (Reply r : source(req, a)) if (r.tags.contains(e.getKey())) num++;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.getValue());
                m.put("tagName", e.getKey());
                m.put("num", num);
                m.put("dataType", 0); // the app keeps 1 for its own 标签设置 chip, 2 for 全部
                out.add(m);
            }
            return out;
        });
        b.route("POST", "/doctor_reply/tag/save", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String name = req.param("tagName");
            if (name == null || name.trim().isEmpty()) throw new Backend.ApiError(5001, "标签名不能为空");
            Map<String, String> mine = tags(a.id);
            String id = req.param("id");
            synchronized (mine) {
                for (Map.Entry<String, String> e : mine.entrySet()) {
                    if (e.getValue().equals(name.trim()) && !e.getKey().equals(id)) throw new Backend.ApiError(5002, "标签已存在");
                }
                if (id != null && mine.containsKey(id)) {
                    String old = mine.put(id, name.trim());
                    for (Reply r : replies(a.id)) r.tags.replaceAll(t -> t.equals(old) ? name.trim() : t);
                } else {
                    id = String.valueOf(IDS.incrementAndGet());
                    mine.put(id, name.trim());
                }
            }
            return id;
        });
        b.route("POST", "/doctor_reply/tag/delete", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String old = tags(a.id).remove(req.param("id"));
            if (old == null) throw new Backend.ApiError(4004, "标签不存在");
            for (Reply r : replies(a.id)) r.tags.remove(old);
            return true;
        });
    }

    // ---------------------------------------------------------------- hospital notices (message/general)

    /** account id -> notices, newest first */
    private static final Map<String, List<Map<String, Object>>> NOTICES = new ConcurrentHashMap<>();

    /** Sends a notice from a sender (a hospital account) to the doctor. */
    public static Map<String, Object> addNotice(String accountId, String senderAccount, String senderName, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", String.valueOf(IDS.incrementAndGet()));
        m.put("senderAccount", senderAccount);
        m.put("senderName", senderName);
        m.put("title", title);
        m.put("content", content);
        m.put("isRead", "0");
        m.put("templateType", "1006");
        m.put("dateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date()));
        NOTICES.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>()).add(0, m);
        return m;
    }

    public static List<Map<String, Object>> notices(String accountId) {
        return NOTICES.getOrDefault(accountId, new ArrayList<>());
    }

    private static Map<String, Object> notice(BaseRoutes.Account a, String messageId) {
        for (Map<String, Object> m : notices(a.id)) if (m.get("messageId").equals(messageId)) return m;
        throw new Backend.ApiError(4004, "消息不存在");
    }

    private void registerNotices(Backend b) {
        // paged by nextId (the last messageId the app holds); empty nextId = first page
        b.route("GET", "/message/general", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String sender = req.param("senderAccount");
            String nextId = req.param("nextId");
            int pageSize = Math.max(1, intParam(req, "pageSize", 10));
            List<Map<String, Object>> list = new ArrayList<>();
            boolean started = nextId == null || nextId.isEmpty();
            for (Map<String, Object> m : notices(a.id)) {
                if (sender != null && !sender.isEmpty() && !sender.equals(m.get("senderAccount"))) continue;
                if (!started) {
                    started = m.get("messageId").equals(nextId);
                    continue;
                }
                if (list.size() < pageSize) list.add(m);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("messageList", list);
            return page;
        });
        b.route("GET", "/message/general/read", req -> {
            notice(BaseRoutes.account(req), req.param("messageId")).put("isRead", "1");
            return true;
        });
        b.route("GET", "/message/general/delete", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            notices(a.id).remove(notice(a, req.param("messageId")));
            return true;
        });
    }


    // ---------------------------------------------------------------- patients, labels, follow-ups, prescriptions

    public static final class Patient {
        public final String id;
        public final String name;
        public final String sex;
        public final String age;
        public final String phone;
        public final boolean vip;
        public final List<String> labels = new CopyOnWriteArrayList<>();
        public final String addTime;

        Patient(String id, String name, String sex, String age, String phone, boolean vip) {
            this.id = id;
            this.name = name;
            this.sex = sex;
            this.age = age;
            this.phone = phone;
            this.vip = vip;
            this.addTime = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        }
    }

    /** account id -> its patients, in the order they joined */
    private static final Map<String, List<Patient>> PATIENTS = new ConcurrentHashMap<>();
    /** account id -> its labels: id -> name */
    private static final Map<String, Map<String, String>> LABELS = new ConcurrentHashMap<>();

    public static List<Patient> patients(String accountId) {
        return PATIENTS.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>());
    }

    static Map<String, String> labels(String accountId) {
        return LABELS.computeIfAbsent(accountId, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** The name of the doctor's label, or null. */
    static String labelName(String accountId, String labelId) {
        return labels(accountId).get(labelId);
    }

    /** The id of the doctor's label with that name (made when new). */
    public static String label(String accountId, String name) {
        Map<String, String> mine = labels(accountId);
        synchronized (mine) {
            for (Map.Entry<String, String> e : mine.entrySet()) if (e.getValue().equals(name)) return e.getKey();
            String id = "L" + IDS.incrementAndGet();
            mine.put(id, name);
            return id;
        }
    }

    /** Adds a patient of the doctor (sex 男/女) carrying the named labels. */
    public static Patient addPatient(String accountId, String name, String sex, String age, boolean vip, String... labelNames) {
        Patient p = new Patient("P" + IDS.incrementAndGet(), name, sex, age, "139" + (10000000 + IDS.get()), vip);
        for (String l : labelNames) p.labels.add(label(accountId, l));
        patients(accountId).add(p);
        return p;
    }

    private static Patient patient(String accountId, String id) {
        for (Patient p : patients(accountId)) if (p.id.equals(id)) return p;
        return null;
    }

    private static List<Patient> ofLabel(String accountId, String labelId) {
        List<Patient> out = new ArrayList<>();
        for (Patient p : patients(accountId)) if (p.labels.contains(labelId)) out.add(p);
        return out;
    }

    /** The rows of one page (pageNum from 1) and whether more follow. */
    private static <T> List<T> page(List<T> all, int pageNum, int pageSize, boolean[] more) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        List<T> out = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + pageSize)));
        more[0] = from + pageSize < all.size();
        return out;
    }

    /** The patient as the follow-up and prescription pickers read it (LabelPatientInfo.PatientBrief). */
    private static Map<String, Object> brief(String accountId, Patient p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", p.name);
        m.put("sex", p.sex);
        m.put("age", p.age);
        m.put("weimaihao", p.id);
        m.put("phone", p.phone);
        m.put("addTime", p.addTime);
        m.put("avator", "");
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String l : p.labels) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tagId", l);
            t.put("tagName", labels(accountId).get(l));
            t.put("flag", "1");
            tags.add(t);
        }
        m.put("tagGroups", tags);
        return m;
    }

    private static String decoded(String s) {
        try {
            return s == null ? "" : java.net.URLDecoder.decode(s, "UTF-8").trim();
        } catch (Exception e) {
            return s.trim();
        }
    }

    public static final class Template {
        public final String id;
        public String title;
        public String content;

        Template(String id, String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }
    }

    /** account id -> follow-up templates */
    private static final Map<String, List<Template>> TEMPLATES = new ConcurrentHashMap<>();
    /** follow-ups sent: record id -> {title, content, doctor, patientIds, groupIds} */
    public static final Map<String, Map<String, Object>> FOLLOWUPS = new ConcurrentHashMap<>();
    /** IM cards sent (prescriptions, voice follow-ups): each {doctor, recipients, msgType, msgId, ...} */
    public static final List<Map<String, Object>> SENT = new CopyOnWriteArrayList<>();

    public static List<Template> templates(String accountId) {
        return TEMPLATES.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>());
    }

    public static Template addTemplate(String accountId, String title, String content) {
        Template t = new Template("F" + IDS.incrementAndGet(), title, content);
        templates(accountId).add(t);
        return t;
    }

    private void registerPatients(Backend b) {
        // the patients screen (PatientListActivity): labels with their counts, then a label's patients
        b.route("GET", "/dpm/doctor_patient_tag/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (labels(a.id)) {
                for (Map.Entry<String, String> e : labels(a.id).entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("classifyId", e.getKey());
                    m.put("classifyName", e.getValue());
                    m.put("classifyType", "1");
                    m.put("memberCount", ofLabel(a.id, e.getKey()).size());
                    all.add(m);
                }
            }
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), new boolean[1]);
        });
        b.route("GET", "/dpm/doctor_patient/list_by_tag", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Patient p : ofLabel(a.id, req.param("tagId"))) all.add(row(b, a.id, p));
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), new boolean[1]);
        });
        b.route("GET", "/circles/vip_patients", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Patient p : patients(a.id)) {
                if (!p.vip) continue;
                Map<String, Object> m = brief(a.id, p);
                m.put("sex", "男".equals(p.sex) ? 1 : 2);
                m.put("visitDate", p.addTime);
                all.add(m);
            }
            int pageNum = Math.max(1, intParam(req, "pageNum", 1));
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("vipPatients", page(all, pageNum, intParam(req, "pageSize", 10), more));
            out.put("currentPage", pageNum);
            out.put("isMore", more[0]);
            return out;
        });
        b.route("GET", "/circle/tag_group_patients", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Patient p : ofLabel(a.id, req.param("groupId"))) all.add(brief(a.id, p));
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 20), more));
            out.put("isMore", more[0]);
            return out;
        });
        // the follow-up and prescription pickers: labels (tagGroups), a label's patients, a search by name or phone
        b.route("GET", "/flup/circleInformation", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> tags = new ArrayList<>();
            synchronized (labels(a.id)) {
                for (Map.Entry<String, String> e : labels(a.id).entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("groupId", e.getKey());
                    m.put("groupName", e.getValue());
                    m.put("groupType", "1");
                    m.put("number", String.valueOf(ofLabel(a.id, e.getKey()).size()));
                    tags.add(m);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("maxSelect", 200);
            out.put("tagGroups", tags);
            out.put("groups", new ArrayList<>());
            return out;
        });
        b.route("GET", "/flup/tagPatients/query", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Patient p : ofLabel(a.id, req.param("groupId"))) all.add(brief(a.id, p));
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 1000), more));
            out.put("isMore", more[0]);
            return out;
        });
        b.route("GET", "/flup/patients/query", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String key = decoded(req.param("keywords"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Patient p : patients(a.id)) if (!key.isEmpty() && (p.name.contains(key) || p.phone.contains(key))) all.add(brief(a.id, p));
            int pageNum = Math.max(1, intParam(req, "pageNum", 1));
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("patients", page(all, pageNum, intParam(req, "pageSize", 10), more));
            out.put("currentPage", pageNum);
            out.put("isMore", more[0]);
            return out;
        });
        // a prescription (or other card) sent into the chats of the chosen patients
        b.route("POST", "/flup/saveAndPushMsgInfo", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<String> to = strings(req.json().get("recipientList"));
            if (to.isEmpty()) throw new Backend.ApiError(5001, "请选择接收人");
            for (String id : to) if (patient(a.id, id) == null) throw new Backend.ApiError(4004, "患者不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("doctor", a.id);
            m.put("recipients", to);
            m.put("msgType", req.param("msgType"));
            m.put("msgId", req.param("msgId"));
            SENT.add(m);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("success", true);
            out.put("doctorRecipeUrl", "");
            return out;
        });
        // a voice follow-up (multipart: selectKey = patient ids, msgId, msgType, data, file)
        b.route("POST", "/dpm/batch_message/send_voice", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, String> parts = new LinkedHashMap<>();
            int fileBytes = multipart(req, parts);
            List<String> to = new ArrayList<>();
            for (String id : parts.getOrDefault("selectKey", "").split(",")) if (!id.trim().isEmpty()) to.add(id.trim());
            if (to.isEmpty()) throw new Backend.ApiError(5001, "请选择患者");
            if (fileBytes <= 0) throw new Backend.ApiError(5002, "语音文件为空");
            Map<String, Object> m = new LinkedHashMap<>(parts);
            m.put("doctor", a.id);
            m.put("recipients", to);
            m.put("fileBytes", fileBytes);
            SENT.add(m);
            return true;
        });
    }

    // ---------------------------------------------------------------- patient groups, label edits, search, multi-select

    /** A doctor's patient group: the patients carrying any of its labels, narrowed by payment (ifPay 0 all, 1 unpaid, 2 paid). */
    public static final class PatientGroup {
        public final String id;
        public String name;
        public String ifPay;
        public List<String> tagNames;

        PatientGroup(String id) {
            this.id = id;
        }
    }

    /** account id -> its patient groups, in creation order */
    private static final Map<String, List<PatientGroup>> PATIENT_GROUPS = new ConcurrentHashMap<>();
    /** business id -> the patient selection saved under it (multi-select) */
    private static final Map<String, JsonArray> SELECTIONS = new ConcurrentHashMap<>();
    /** The disease catalogue labels are picked from: name, and whether it is a hot one. */
    static final String[][] DISEASES = {
            {"高血压", "1"}, {"糖尿病", "1"}, {"冠心病", "1"}, {"慢性胃炎", "1"}, {"哮喘", "0"}, {"脑卒中", "0"},
            {"慢阻肺", "0"}, {"高脂血症", "0"}, {"甲状腺结节", "0"}, {"妊娠期糖尿病", "0"},
    };

    public static List<PatientGroup> patientGroups(String accountId) {
        return PATIENT_GROUPS.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>());
    }

    /** Adds a patient group of the doctor over the named labels. */
    public static PatientGroup addPatientGroup(String accountId, String name, String ifPay, String... tagNames) {
        PatientGroup g = new PatientGroup("G" + IDS.incrementAndGet());
        g.name = name;
        g.ifPay = ifPay;
        g.tagNames = new ArrayList<>(java.util.Arrays.asList(tagNames));
        patientGroups(accountId).add(g);
        return g;
    }

    private static PatientGroup patientGroup(String accountId, String id) {
        for (PatientGroup g : patientGroups(accountId)) if (g.id.equals(id)) return g;
        throw new Backend.ApiError(4004, "分组不存在");
    }

    private static boolean paid(String accountId, Patient p) {
        for (Purchase x : PURCHASES.getOrDefault(accountId, new ArrayList<>())) if (x.patient == p) return true;
        return false;
    }

    /** The patients that labels of these names and a payment filter take in. */
    private static List<Patient> members(String accountId, List<String> tagNames, String ifPay) {
        List<String> ids = new ArrayList<>();
        synchronized (labels(accountId)) {
            for (Map.Entry<String, String> e : labels(accountId).entrySet()) if (tagNames.contains(e.getValue())) ids.add(e.getKey());
        }
        List<Patient> out = new ArrayList<>();
        for (Patient p : patients(accountId)) {
            boolean in = false;
            for (String l : p.labels) in |= ids.contains(l);
            if (in && ("1".equals(ifPay) ? !paid(accountId, p) : !"2".equals(ifPay) || paid(accountId, p))) out.add(p);
        }
        return out;
    }

    private static List<Patient> members(String accountId, PatientGroup g) {
        return members(accountId, g.tagNames, g.ifPay);
    }

    /** A patient row as the patient lists read it (ChoosePatientInfo); labels come as patientTags of type 99. */
    private static Map<String, Object> row(Backend b, String accountId, Patient p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerPatientId", p.id);
        m.put("patientId", p.id);
        m.put("patientName", p.name);
        m.put("patientRegId", p.id);
        m.put("ifNewVersion", "1");
        m.put("showName", p.name);
        m.put("avatar", "");
        m.put("sex", "男".equals(p.sex) ? 1 : 2);
        m.put("age", p.age);
        m.put("mobile", p.phone);
        m.put("createTime", p.addTime);
        m.put("jumpUrl", b.baseUrl() + "/h5/patient?id=" + p.id);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String l : p.labels) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tagName", labels(accountId).get(l));
            t.put("tagType", 99);
            tags.add(t);
        }
        m.put("patientTags", tags);
        return m;
    }

    private static Map<String, Object> diseaseLabel(String id, String name, int members, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("classifyId", id);
        m.put("classifyName", name);
        m.put("memberCount", members);
        m.put("classifyType", type);
        return m;
    }

    /** The patients a multi-select entry stands for: picked ids, or with ifSelectAll the group's or label's patients less the ids. */
    private static java.util.Set<String> selected(String accountId, JsonArray selections) {
        java.util.Set<String> out = new java.util.LinkedHashSet<>();
        if (selections == null) return out;
        for (JsonElement e : selections) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            List<String> ids = strings(o.get("customerRegIds"));
            ids.addAll(strings(o.get("patientIds")));
            String groupId = o.has("groupId") && !o.get("groupId").isJsonNull() ? o.get("groupId").getAsString() : "";
            String tagId = o.has("tagId") && !o.get("tagId").isJsonNull() ? o.get("tagId").getAsString() : "";
            if (o.has("ifSelectAll") && o.get("ifSelectAll").getAsInt() == 1) {
                List<Patient> base = !groupId.isEmpty() ? members(accountId, patientGroup(accountId, groupId))
                        : !tagId.isEmpty() ? ofLabel(accountId, tagId) : new ArrayList<>();
                for (Patient p : base) if (!ids.contains(p.id)) out.add(p.id);
            } else {
                for (String id : ids) if (patient(accountId, id) != null) out.add(id);
            }
        }
        return out;
    }

    private static JsonArray selections(Backend.Request req) {
        JsonElement e = req.json().get("selectSOS");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private void registerPatientGroups(Backend b) {
        b.route("GET", "/dpm/doctor_patient_group/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (PatientGroup g : patientGroups(a.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("classifyId", g.id);
                m.put("classifyName", g.name);
                m.put("classifyType", "99");
                m.put("memberCount", members(a.id, g).size());
                all.add(m);
            }
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), new boolean[1]);
        });
        b.route("GET", "/dpm/doctor_patient_group/detail", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            PatientGroup g = patientGroup(a.id, req.param("groupId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupId", g.id);
            m.put("groupName", g.name);
            m.put("ifPay", g.ifPay);
            m.put("tags", g.tagNames);
            return m;
        });
        b.route("POST", "/dpm/doctor_patient_group/count", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            return String.valueOf(members(a.id, strings(req.json().get("tagNames")), req.param("ifPay")).size());
        });
        for (String action : new String[]{"add", "update"}) {
            b.route("POST", "/dpm/doctor_patient_group/" + action, req -> {
                BaseRoutes.Account a = BaseRoutes.account(req);
                String name = req.param("groupName");
                if (name == null || name.trim().isEmpty()) throw new Backend.ApiError(5001, "分组名称不能为空");
                for (PatientGroup x : patientGroups(a.id)) {
                    if (x.name.equals(name.trim()) && !x.id.equals(req.param("groupId"))) throw new Backend.ApiError(5002, "分组名称已存在");
                }
                PatientGroup g = "add".equals(action) ? new PatientGroup("G" + IDS.incrementAndGet()) : patientGroup(a.id, req.param("groupId"));
                g.name = name.trim();
                g.ifPay = req.param("ifPay");
                g.tagNames = strings(req.json().get("tagNames"));
                if ("add".equals(action)) patientGroups(a.id).add(g);
                return g.id;
            });
        }
        b.route("*", "/dpm/doctor_patient_group/delete", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            patientGroups(a.id).remove(patientGroup(a.id, req.param("groupId")));
            return true;
        });
        b.route("GET", "/dpm/doctor_patient/list_by_group", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Patient p : members(a.id, patientGroup(a.id, req.param("groupId")))) all.add(row(b, a.id, p));
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), new boolean[1]);
        });
        // deleting a label takes it off every patient
        b.route("*", "/dpm/doctor_patient_tag/delete", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String id = req.param("tagId");
            if (labels(a.id).remove(id) == null) throw new Backend.ApiError(4004, "标签不存在");
            for (Patient p : patients(a.id)) p.labels.remove(id);
            return true;
        });
        // a new name, and the patients taken off the label (ids, or with ifSelectAll all but the ids)
        b.route("POST", "/dpm/doctor_patient_tag/update", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String id = req.param("tagId");
            if (!labels(a.id).containsKey(id)) throw new Backend.ApiError(4004, "标签不存在");
            String name = req.param("tagName");
            if (name == null || name.trim().isEmpty()) throw new Backend.ApiError(5001, "标签名称不能为空");
            synchronized (labels(a.id)) {
                for (Map.Entry<String, String> e : labels(a.id).entrySet()) {
                    if (e.getValue().equals(name.trim()) && !e.getKey().equals(id)) throw new Backend.ApiError(5002, "标签名称已存在");
                }
            }
            List<String> removed = strings(req.json().get("patientIds"));
            removed.addAll(strings(req.json().get("customerRegIds")));
            JsonElement all = req.json().get("patientSelect");
            if (all != null && all.isJsonObject() && all.getAsJsonObject().has("ifSelectAll")
                    && all.getAsJsonObject().get("ifSelectAll").getAsInt() == 1) {
                JsonArray one = new JsonArray();
                one.add(all);
                removed.addAll(selected(a.id, one));
            }
            labels(a.id).put(id, name.trim());
            for (Patient p : ofLabel(a.id, id)) if (removed.contains(p.id)) p.labels.remove(id);
            return true;
        });
        // the doctor's labels with their patients, and catalogue diseases not yet among them
        b.route("GET", "/dpm/doctor_patient_tag/select", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (labels(a.id)) {
                for (Map.Entry<String, String> e : labels(a.id).entrySet()) {
                    mine.add(diseaseLabel(e.getKey(), e.getValue(), ofLabel(a.id, e.getKey()).size(), 1));
                }
            }
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (String[] d : DISEASES) if (!labels(a.id).containsValue(d[0])) recommend.add(diseaseLabel("", d[0], 0, 2));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("patientTags", mine);
            m.put("recommendTags", recommend);
            return m;
        });
        b.route("GET", "/dpm/doctor_patient_tag/search", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String key = decoded(req.param("tagName"));
            List<Map<String, Object>> all = new ArrayList<>();
            if (key.isEmpty()) return all;
            List<String> names = new ArrayList<>();
            synchronized (labels(a.id)) {
                for (Map.Entry<String, String> e : labels(a.id).entrySet()) {
                    if (!e.getValue().contains(key)) continue;
                    names.add(e.getValue());
                    all.add(diseaseLabel(e.getKey(), e.getValue(), ofLabel(a.id, e.getKey()).size(), 1));
                }
            }
            for (String[] d : DISEASES) if (d[0].contains(key) && !names.contains(d[0])) all.add(diseaseLabel("", d[0], 0, 2));
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 100), new boolean[1]);
        });
        // a patient's labels, by name (a new name makes a label)
        b.route("POST", "/dpm/doctor_patient_tag/mapping_update_batch", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Patient p = patient(a.id, req.param("patientId"));
            if (p == null) p = patient(a.id, req.param("customerRegId"));
            if (p == null) throw new Backend.ApiError(4004, "患者不存在");
            List<String> ids = new ArrayList<>();
            for (String name : strings(req.json().get("tagNames"))) if (!name.trim().isEmpty()) ids.add(label(a.id, name.trim()));
            synchronized (p.labels) {
                p.labels.clear();
                p.labels.addAll(ids);
            }
            return true;
        });
        b.route("GET", "/dpm/doctor_patient/search", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String key = decoded(req.param("keyWord"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Patient p : patients(a.id)) if (!key.isEmpty() && (p.name.contains(key) || p.phone.contains(key))) all.add(row(b, a.id, p));
            return page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), new boolean[1]);
        });
        // multi-select: a group's or label's patients marked by the selection sent, how many are chosen, saving and reading a choice
        b.route("POST", "/dpm/doctor_patient/list_by_classify", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String groupId = req.param("groupId");
            List<Patient> base = groupId != null && !groupId.isEmpty() ? members(a.id, patientGroup(a.id, groupId)) : ofLabel(a.id, req.param("tagId"));
            java.util.Set<String> chosen = selected(a.id, selections(req));
            List<Map<String, Object>> all = new ArrayList<>();
            boolean every = !base.isEmpty();
            for (Patient p : base) {
                Map<String, Object> m = row(b, a.id, p);
                m.put("ifSelected", chosen.contains(p.id) ? 1 : 0);
                every &= chosen.contains(p.id);
                all.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("patients", page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), new boolean[1]));
            out.put("ifSelectAll", every ? 1 : 0);
            return out;
        });
        b.route("POST", "/dpm/doctor_patient/count", req -> String.valueOf(selected(BaseRoutes.account(req).id, selections(req)).size()));
        b.route("POST", "/dpm/doctor_patient/select", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            if (selected(a.id, selections(req)).isEmpty()) throw new Backend.ApiError(5001, "请选择患者");
            String id = "B" + IDS.incrementAndGet();
            SELECTIONS.put(id, selections(req));
            return id;
        });
        b.route("GET", "/dpm/doctor_patient/select", req -> {
            BaseRoutes.account(req);
            JsonArray saved = SELECTIONS.get(String.valueOf(req.param("bizId")));
            if (saved == null) throw new Backend.ApiError(4004, "选择记录不存在");
            return saved;
        });
        // the disease catalogue: the hot ones, or those matching a keyword
        b.route("GET", "/common/disease_label/query", req -> {
            String key = decoded(req.param("keyword"));
            boolean hot = "1".equals(req.param("hotSign"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < DISEASES.length; i++) {
                String[] d = DISEASES[i];
                if (hot ? !"1".equals(d[1]) : key.isEmpty() || !d[0].contains(key)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("diseaseLabelId", "D" + (i + 1));
                m.put("diseaseLabelCode", "D" + (i + 1));
                m.put("diseaseLabelName", d[0]);
                m.put("hotSign", d[1]);
                m.put("orderNumber", String.valueOf(i + 1));
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });
    }

    /** Reads the text parts of a multipart body into parts; returns the byte count of the file part(s). */
    private static int multipart(Backend.Request req, Map<String, String> parts) {
        String type = req.header("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return 0;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(req.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int files = 0;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!n.find()) continue;
            if (headers.contains("filename=")) files += value.length();
            else parts.put(n.group(1), new String(value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
        }
        return files;
    }

    private void registerFollowups(Backend b) {
        b.route("GET", "/flup/queryFollowupTemplate", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Template t : templates(a.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("followupTemplateId", t.id);
                m.put("title", t.title);
                m.put("content", t.content);
                m.put("doctorId", req.param("doctorId"));
                m.put("pictureUrl", "");
                all.add(m);
            }
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 50), more));
            out.put("isMore", more[0]);
            return out;
        });
        b.route("*", "/flup/followupTemplate/delete", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String id = req.param("templateId");
            if (!templates(a.id).removeIf(t -> t.id.equals(id))) throw new Backend.ApiError(4004, "模版不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("success", true);
            return out;
        });
        // sends the follow-up to the chosen patients and groups; a new text (no templateId) is kept as a template
        b.route("POST", "/flup/saveFollowup", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String title = req.param("title");
            String content = req.param("content");
            if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
                throw new Backend.ApiError(5001, "标题和内容不能为空");
            }
            List<String> patientIds = strings(req.json().get("patientIds"));
            List<String> groupIds = strings(req.json().get("groupIds"));
            if (patientIds.isEmpty() && groupIds.isEmpty()) throw new Backend.ApiError(5002, "请选择患者");
            String templateId = req.param("templateId");
            boolean known = false;
            for (Template t : templates(a.id)) known |= t.id.equals(templateId);
            if (!known && "true".equals(req.param("isAll"))) addTemplate(a.id, title.trim(), content.trim());
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("title", title.trim());
            record.put("content", content.trim());
            record.put("doctor", a.id);
            record.put("patientIds", patientIds);
            record.put("groupIds", groupIds);
            FOLLOWUPS.put("R" + IDS.incrementAndGet(), record);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("success", true);
            return out;
        });
        b.route("GET", "/flup/record/get", req -> {
            BaseRoutes.account(req);
            Map<String, Object> record = FOLLOWUPS.get(String.valueOf(req.param("id")));
            if (record == null) throw new Backend.ApiError(4004, "随访记录不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("recordBean", record);
            return out;
        });
    }

    // ---------------------------------------------------------------- speed consult (速问) orders

    public static final class SpeedOrder {
        public final String scId;
        public final String patientRegId;
        public final String patientName;
        public final String sex;
        public final String age;
        public final String illnessDesc;
        public final String price;
        public final long created = System.currentTimeMillis();
        /** the doctor who holds it, null while it waits */
        public volatile String grabbedBy;
        public volatile String reply;

        SpeedOrder(String scId, String patientRegId, String patientName, String sex, String age, String illnessDesc, String price) {
            this.scId = scId;
            this.patientRegId = patientRegId;
            this.patientName = patientName;
            this.sex = sex;
            this.age = age;
            this.illnessDesc = illnessDesc;
            this.price = price;
        }
    }

    public static final List<SpeedOrder> SPEED_ORDERS = new CopyOnWriteArrayList<>();

    /** A patient asks a speed-consult question; it waits for a doctor to grab it. */
    public static SpeedOrder addSpeedOrder(String patientName, String sex, String age, String illnessDesc, String price) {
        SpeedOrder o = new SpeedOrder("SC" + IDS.incrementAndGet(), "U" + IDS.incrementAndGet(), patientName, sex, age, illnessDesc, price);
        SPEED_ORDERS.add(o);
        return o;
    }

    private static SpeedOrder speedOrder(String scId) {
        for (SpeedOrder o : SPEED_ORDERS) if (o.scId.equals(scId)) return o;
        throw new Backend.ApiError(4004, "订单不存在");
    }

    private static SpeedOrder heldBy(BaseRoutes.Account a, String scId) {
        SpeedOrder o = speedOrder(scId);
        if (!a.id.equals(o.grabbedBy)) throw new Backend.ApiError(4003, "订单已失效");
        return o;
    }

    private void registerSpeedConsult(Backend b) {
        // action 0: the first waiting order; 1: the waiting order after scId
        b.route("GET", "/speed_consult/order_desc", req -> {
            BaseRoutes.account(req);
            List<SpeedOrder> waiting = new ArrayList<>();
            for (SpeedOrder o : SPEED_ORDERS) if (o.grabbedBy == null && o.reply == null) waiting.add(o);
            SpeedOrder pick = null;
            if ("1".equals(req.param("action"))) {
                boolean after = false;
                for (SpeedOrder o : SPEED_ORDERS) {
                    if (after && waiting.contains(o)) { pick = o; break; }
                    after |= o.scId.equals(req.param("scId"));
                }
                if (pick == null && !waiting.isEmpty()) pick = waiting.get(0);
            } else if (!waiting.isEmpty()) {
                pick = waiting.get(0);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (pick != null) {
                m.put("scId", pick.scId);
                m.put("patientName", pick.patientName);
                m.put("sex", pick.sex);
                m.put("age", pick.age);
                m.put("illnessDesc", pick.illnessDesc);
                m.put("price", pick.price);
                m.put("timestamp", String.valueOf(pick.created));
            }
            m.put("total", waiting.size());
            return m;
        });
        b.route("GET", "/speed_consult/grab_order", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            SpeedOrder o = speedOrder(req.param("scId"));
            synchronized (o) {
                if (o.grabbedBy != null || o.reply != null) throw new Backend.ApiError(5003, "该订单已被抢");
                o.grabbedBy = a.id;
            }
            return new LinkedHashMap<>();
        });
        b.route("GET", "/speed_consult/grab_success", req -> {
            SpeedOrder o = heldBy(BaseRoutes.account(req), req.param("scId"));
            Map<String, Object> patient = new LinkedHashMap<>();
            patient.put("patientName", o.patientName);
            patient.put("sex", o.sex);
            patient.put("age", o.age);
            patient.put("avatar", "");
            Map<String, Object> illness = new LinkedHashMap<>();
            illness.put("descPatientVO", patient);
            illness.put("illnessDesc", o.illnessDesc);
            illness.put("illnessDescId", o.scId);
            illness.put("purposeInfoVOList", new ArrayList<>());
            illness.put("healthRecordList", new ArrayList<>());
            illness.put("videoList", new ArrayList<>());
            illness.put("imageUrl", new ArrayList<>());
            Map<String, Object> m = new LinkedHashMap<>();
            long left = Math.max(0, 15 * 60 * 1000 - (System.currentTimeMillis() - o.created)) / 1000;
            m.put("scId", o.scId);
            m.put("customerRegId", o.patientRegId);
            m.put("price", o.price);
            m.put("leftLockMinutes", (int) (left / 60));
            m.put("leftLockTime", (int) left);
            m.put("illnessDescDetail", illness);
            return m;
        });
        b.route("POST", "/speed_consult/doctor_reply", req -> {
            SpeedOrder o = heldBy(BaseRoutes.account(req), req.param("scId"));
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) throw new Backend.ApiError(5001, "回复内容不能为空");
            o.reply = content.trim();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("replySuccess", true);
            return m;
        });
        // giving a held order up (or its lock running out) puts it back for others
        b.route("GET", "/speed_consult/grab_exit", req -> {
            SpeedOrder o = heldBy(BaseRoutes.account(req), req.param("scId"));
            o.grabbedBy = null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            return m;
        });
    }

    // ---------------------------------------------------------------- purchased services

    public static final class Purchase {
        public final String orderId;
        public final String serviceId;
        public final String serviceName;
        public final Patient patient;
        public final int totalCount;
        public int usedCount;

        Purchase(String orderId, String serviceId, String serviceName, Patient patient, int totalCount) {
            this.orderId = orderId;
            this.serviceId = serviceId;
            this.serviceName = serviceName;
            this.patient = patient;
            this.totalCount = totalCount;
        }
    }

    /** account id -> purchases of its services */
    private static final Map<String, List<Purchase>> PURCHASES = new ConcurrentHashMap<>();

    public static Purchase addPurchase(String accountId, String serviceId, String serviceName, Patient p, int totalCount, int usedCount) {
        Purchase x = new Purchase("O" + IDS.incrementAndGet(), serviceId, serviceName, p, totalCount);
        x.usedCount = usedCount;
        PURCHASES.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>()).add(x);
        return x;
    }

    private void registerPurchases(Backend b) {
        b.route("GET", "/app/patient_purchased/query", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Purchase x : PURCHASES.getOrDefault(a.id, new ArrayList<>())) {
                if (!x.serviceId.equals(req.param("id"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderId", x.orderId);
                m.put("patientId", x.patient.id);
                m.put("name", x.patient.name);
                m.put("sex", x.patient.sex);
                m.put("age", x.patient.age);
                m.put("avatar", "");
                m.put("buyTime", x.patient.addTime);
                all.add(m);
            }
            boolean[] more = new boolean[1];
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", page(all, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10), more));
            out.put("isMore", more[0]);
            return out;
        });
        b.route("GET", "/app/patient_purchased/get", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            for (Purchase x : PURCHASES.getOrDefault(a.id, new ArrayList<>())) {
                if (!x.serviceId.equals(req.param("id")) || !x.orderId.equals(req.param("orderId"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("serviceName", x.serviceName);
                m.put("serviceTime", x.patient.addTime);
                m.put("patientId", x.patient.id);
                m.put("name", x.patient.name);
                m.put("sex", x.patient.sex + " " + x.patient.age);
                m.put("avatar", "");
                List<String> names = new ArrayList<>();
                for (String l : x.patient.labels) names.add(labels(a.id).get(l));
                m.put("label", String.join("、", names));
                m.put("content", x.serviceName);
                m.put("totalCount", x.totalCount);
                m.put("lastCount", x.totalCount - x.usedCount);
                return m;
            }
            throw new Backend.ApiError(4004, "购买记录不存在");
        });
    }


    // ---------------------------------------------------------------- message tab: to-do guide, conversation tags

    /** account id -> business tags of its conversations (tagId -> name) */
    private static final Map<String, Map<String, String>> CONVERSATION_TAGS = new ConcurrentHashMap<>();
    /** account id -> the to-do guide the assistant set for the doctor */
    private static final Map<String, Map<String, Object>> HELPER = new ConcurrentHashMap<>();

    public static String addConversationTag(String accountId, String name) {
        String id = "CT" + IDS.incrementAndGet();
        CONVERSATION_TAGS.computeIfAbsent(accountId, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>())).put(id, name);
        return id;
    }

    public static void setHelper(String accountId, String text, String action, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("action", action);
        m.put("url", url);
        m.put("timestamp", String.valueOf(System.currentTimeMillis()));
        HELPER.put(accountId, m);
    }

    private void registerMessageTab(Backend b) {
        b.route("GET", "/dprs/saas/doctor/helper_info", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, Object> m = HELPER.get(a.id);
            if (m == null) throw new Backend.ApiError(4004, "暂无引导信息");
            return m;
        });
        // the filter of the message tab: the doctor's institutions (tagType 3) and conversation tags (tagType 2)
        b.route("GET", "/imcenter/tag/list", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (BaseRoutes.Institution i : a.institutions) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tagId", i.institutionId);
                m.put("tagName", i.name);
                m.put("tagType", "3");
                m.put("isShow", "1");
                out.add(m);
            }
            Map<String, String> mine = CONVERSATION_TAGS.getOrDefault(a.id, new LinkedHashMap<>());
            synchronized (mine) {
                for (Map.Entry<String, String> e : mine.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("tagId", e.getKey());
                    m.put("tagName", e.getValue());
                    m.put("tagType", "2");
                    m.put("isShow", "1");
                    out.add(m);
                }
            }
            return out;
        });
    }

    @Override
    public void register(Backend b) {
        registerTeams(b);
        registerReplies(b);
        registerNotices(b);
        registerPatients(b);
        registerPatientGroups(b);
        registerFollowups(b);
        registerSpeedConsult(b);
        registerPurchases(b);
        registerMessageTab(b);
    }
}
