/*
 * Stand-in endpoints of part doctor-views (1): views/wemay, social, prescription, visit, quik.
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
    private static final Map<String, Team> GROUPS = new ConcurrentHashMap<>();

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
                m.put("dataType", 1);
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

    @Override
    public void register(Backend b) {
        registerTeams(b);
        registerReplies(b);
        registerNotices(b);
    }
}
