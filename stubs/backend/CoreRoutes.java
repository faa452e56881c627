/*
 * Stand-in endpoints of com.renvitec.doctor's core (the start): the privacy popup text, the app's CMS settings, the login
 * check of the launch page and the download channel it reports (accounts and sessions are BaseRoutes' and the login endpoints'); and what the presenters and
 * utils call: logout, real-name material, the doctor's profile, patients' comments, service settings, the message
 * centre, beans (score), the push device, voice records.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Serves these endpoints from static in-memory maps, mostly keyed by account id, so every change
 * lasts only as long as the process. A static initializer seeds messages and comments for the
 * account that BaseRoutes finds by that phone number, and it fails if no such account exists.
 * Multipart uploads are split by hand on the boundary in ISO-8859-1, kept in FILES and served back
 * through the /files/me/ raw route. The bean score is never stored; it is summed again on each
 * call from the days spoken and the tasks that Mvvm2Routes reports as done.
 */
public final class CoreRoutes implements Backend.Routes {

    private static final AtomicLong IDS = new AtomicLong(60000);
    /** device id -> the download channel the launch reported for it (appChannel, sysNumber) */
    public static final Map<String, Map<String, String>> CHANNELS = new java.util.concurrent.ConcurrentHashMap<>();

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
        b.route("POST", "/medicalprovider/account/login-check", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", "0");
            List<String> ids = new ArrayList<>();
            for (BaseRoutes.Institution i : a.institutions) ids.add(i.institutionId);
            m.put("hospitalIds", ids);
            return m;
        });
        registerAccount(b);
        registerProfile(b);
        registerServices(b);
        registerMessages(b);
        registerScore(b);
    }

    // ---------------------------------------------------------------- uploads

    /** name -> bytes of the files the app uploaded (avatars, ID photos, voice records), served under /files/me/ */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    /** The named part of a multipart/form-data body, or null when there is none. */
    static byte[] part(Backend.Request req, String name) {
        String type = req.header("content-type");
        int i = type == null ? -1 : type.indexOf("boundary=");
        if (i < 0) return null;
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String p : body.split(Pattern.quote("--" + type.substring(i + 9).replace("\"", "")))) {
            int h = p.indexOf("\r\n\r\n");
            if (h < 0 || !p.substring(0, h).contains("; name=\"" + name + "\"")) continue;
            return p.substring(h + 4, p.endsWith("\r\n") ? p.length() - 2 : p.length()).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    static String text(Backend.Request req, String name) {
        byte[] v = part(req, name);
        return v == null ? req.param(name) : new String(v, StandardCharsets.UTF_8);
    }

    /** Keeps an uploaded file part and returns its address on the stand-in. */
    static String keepFile(Backend.Request req, String part, String suffix) {
        byte[] data = part(req, part);
        if (data == null || data.length == 0) throw new Backend.ApiError(40001, "请上传文件");
        String name = IDS.incrementAndGet() + suffix;
        FILES.put(name, data);
        return "http://" + req.header("host") + "/files/me/" + name;
    }

    // ---------------------------------------------------------------- logout, real-name material, one-click login

    /** voice records kept for a group chat: {account, groupId, title, timeLength, url} */
    public static final List<Map<String, String>> RECORDS = new CopyOnWriteArrayList<>();
    /** push devices by the user id the app gives (its phone): {terminalType, deviceId, pushChannel, cid, channelCode} */
    public static final Map<String, Map<String, String>> PUSH_DEVICES = new ConcurrentHashMap<>();

    private void registerAccount(Backend b) {
        b.raw("/files/me/*", (req, ex) -> {
            byte[] data = FILES.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            if (data == null) {
                Backend.send(ex, 404, "{\"code\":404,\"message\":\"no such file\",\"data\":null}");
                return;
            }
            ex.sendResponseHeaders(200, data.length);
            try (java.io.OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        });
        // the session of the request ends; the app clears its own on this answer
        b.route("POST", "/medicalprovider/account/logout", req -> {
            req.requireUser();
            b.sessions.remove(req.header(Backend.TOKEN_HEADER));
            return true;
        });
        b.route("POST", "/certification/save_information", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String idCard = text(req, "idcard");
            if (idCard == null || !idCard.matches("\\d{17}[\\dXx]|\\d{15}")) throw new Backend.ApiError(2004, "身份证号码格式不正确");
            ViewsRoutes.AuthMaterial m = new ViewsRoutes.AuthMaterial();
            m.certificateType = "01";
            m.idCard = idCard;
            m.imageUrl = keepFile(req, "file", ".jpg");
            ViewsRoutes.AUTH.put(a.id, m);
            a.authStatus = "1";
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", a.authStatus);
            return out;
        });
        // one-click login needs the carrier's sign-in service (Geetest), which the stand-in is not: it never has a number
        b.route("POST", "/medicalprovider/account/oneClick/login", req -> {
            throw new Backend.ApiError(40001, "一键登录不可用，请使用验证码登录");
        });
        b.route("POST", "/notifycenter/api/push/user/info/save", req -> {
            req.requireUser();
            String user = req.param("hmuId");
            if (user == null || user.isEmpty() || req.param("cid") == null) throw new Backend.ApiError(40001, "缺少用户或设备");
            Map<String, String> d = new LinkedHashMap<>();
            for (String k : new String[]{"terminalType", "deviceId", "pushChannel", "cid", "channelCode"}) d.put(k, req.param(k));
            PUSH_DEVICES.put(user, d);
            return true;
        });
        b.route("POST", "/doctor_sound/preservation_record", req -> {
            String account = req.requireUser();
            String groupId = text(req, "groupId");
            if (groupId == null || groupId.isEmpty()) throw new Backend.ApiError(40001, "缺少群组");
            Map<String, String> r = new LinkedHashMap<>();
            r.put("account", account);
            r.put("groupId", groupId);
            r.put("title", text(req, "title"));
            r.put("timeLength", text(req, "timeLength"));
            r.put("url", keepFile(req, "file", String.valueOf(text(req, "suffix"))));
            RECORDS.add(r);
            return r;
        });
        // the doctor's patients, a page at a time (the patients page of the social tab)
        b.route("GET", "/circles/new/totalPatients", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Views1Routes.Patient p : Views1Routes.patients(a.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("patientId", p.id);
                m.put("name", p.name);
                m.put("sex", p.sex);
                m.put("age", p.age);
                m.put("addTime", p.addTime);
                all.add(m);
            }
            return page(all, req, "patients");
        });
    }

    /** One page of rows (pageNum from 1) as {currentPage, totalPage, key: rows}. */
    static Map<String, Object> page(List<?> all, Backend.Request req, String key) {
        int pageNum = Math.max(1, parse(req.param("pageNum"), 1));
        int pageSize = Math.max(1, parse(req.param("pageSize"), 20));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currentPage", pageNum);
        m.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        m.put(key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        return m;
    }

    static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- profile, patients' comments

    /** the job levels' names by code, as /hospital/job_levels lists them */
    private static String jobLevelName(String code) {
        for (String[][] group : ViewsRoutes.JOB_LEVELS) for (String[] l : group) if (l[0].equals(code)) return l[1];
        return null;
    }

    /** account id -> patients' comments, newest first: {phone, score, content} */
    private static final Map<String, List<Map<String, Object>>> COMMENTS = new ConcurrentHashMap<>();

    /** A patient comments on the doctor after a consult (score 1 to 5). */
    public static void addComment(String accountId, String phone, float score, String content) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("phone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        c.put("score", score);
        c.put("content", content);
        COMMENTS.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>()).add(0, c);
    }

    private void registerProfile(Backend b) {
        b.route("GET", "/me/account/info", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            BaseRoutes.Institution cur = a.currentInstitution();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("hospitalName", cur == null ? null : cur.name);
            m.put("hospitalCode", cur == null ? null : cur.institutionId);
            m.put("officeName", cur == null ? null : cur.departmentName);
            m.put("title", a.title != null ? a.title : cur == null ? null : cur.professionTitleName);
            m.put("skill", a.skill);
            m.put("intro", a.intro);
            m.put("photo", a.photo);
            m.put("certificationStatus", a.authStatus);
            List<Map<String, Object>> practices = new ArrayList<>();
            for (BaseRoutes.Institution i : a.institutions) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("institutionId", i.institutionId);
                p.put("institutionName", i.name);
                p.put("departmentName", i.departmentName);
                p.put("isCurrentPractice", i == cur ? 1 : 0);
                practices.add(p);
            }
            m.put("medicalPractices", practices);
            return m;
        });
        // one field of the profile: key 1 the name, 3 the skill text, 6 the title (a job level's code)
        b.route("PUT", "/me/account/content", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) throw new Backend.ApiError(40001, "内容不能为空");
            String key = req.param("key");
            switch (key == null ? "" : key) {
                case "1":
                    a.name = content.trim();
                    break;
                case "3":
                    a.skill = content.trim();
                    break;
                case "6":
                    String title = jobLevelName(content);
                    if (title == null) throw new Backend.ApiError(40001, "职称不存在");
                    a.title = title;
                    break;
                default:
                    throw new Backend.ApiError(40001, "不能修改该项");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", key);
            m.put("content", content.trim());
            return m;
        });
        b.route("POST", "/me/account/avatar", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            a.photo = keepFile(req, "file", ".png");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("photo", a.photo);
            return m;
        });
        b.route("GET", "/me/patient_comments", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, Object> m = page(COMMENTS.getOrDefault(a.id, new ArrayList<>()), req, "comments");
            m.put("pageNum", m.remove("currentPage"));
            return m;
        });
    }

    // ---------------------------------------------------------------- service settings

    /** The platform's services a doctor may open: typeId, inquiryType, name, unit, price */
    private static final String[][] SERVICES = {
            {"101", "1", "图文咨询", "元/次", "20"}, {"102", "1", "电话咨询", "元/次", "50"},
            {"401", "4", "医患群包月", "元/月", "30"}, {"402", "4", "医患群包年", "元/年", "300"},
    };
    private static final Map<String, String> SERVICE_DESCRIPTIONS = Map.of(
            "1", "开通后，患者可向您发起图文或电话咨询", "4", "开通后，患者付费即可加入您的医患群");
    /** account id -> typeId -> {openService, custom, price} as the doctor set them */
    private static final Map<String, Map<String, String[]>> SERVICE_STATE = new ConcurrentHashMap<>();

    private static String[] service(String typeId) {
        for (String[] s : SERVICES) if (s[0].equals(typeId)) return s;
        throw new Backend.ApiError(40004, "服务不存在");
    }

    /** The doctor's setting of a service: {openService, custom, price}; closed at the platform's price until set. */
    private static String[] setting(String accountId, String typeId) {
        String[] s = service(typeId);
        return SERVICE_STATE.computeIfAbsent(accountId, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(typeId, k -> new String[]{"0", "0", s[4]});
    }

    private void registerServices(Backend b) {
        b.route("GET", "/me/doctor_services_setting", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String type = req.param("inquiryType");
            if (!SERVICE_DESCRIPTIONS.containsKey(String.valueOf(type))) throw new Backend.ApiError(40001, "服务类型不存在");
            List<Map<String, Object>> items = new ArrayList<>();
            int open = 0;
            for (String[] s : SERVICES) {
                if (!s[1].equals(type)) continue;
                String[] set = setting(a.id, s[0]);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("typeId", s[0]);
                m.put("inquiryType", Integer.parseInt(s[1]));
                m.put("name", s[2]);
                m.put("unit", s[3]);
                m.put("price", set[2]);
                m.put("prices", List.of(s[4]));
                m.put("openService", Integer.parseInt(set[0]));
                m.put("custom", Integer.parseInt(set[1]));
                m.put("type", 1);
                m.put("pricingPrivilege", 1);
                open |= Integer.parseInt(set[0]);
                items.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("description", SERVICE_DESCRIPTIONS.get(type));
            m.put("openStatus", open);
            m.put("serviceSetting", items);
            return m;
        });
        b.route("PUT", "/me/open_service", req -> {
            String open = req.param("openService");
            if (!"1".equals(open) && !"0".equals(open)) throw new Backend.ApiError(40001, "开关状态不正确");
            String[] set = setting(BaseRoutes.account(req).id, req.param("typeId"));
            set[0] = open;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("typeId", req.param("typeId"));
            m.put("openService", Integer.parseInt(open));
            return m;
        });
        b.route("PUT", "/me/update_service_price", req -> {
            String[] set = setting(BaseRoutes.account(req).id, req.param("typeId"));
            String custom = req.param("custom");
            String price = req.param("price");
            if (!"1".equals(custom) && !"0".equals(custom)) throw new Backend.ApiError(40001, "定价方式不正确");
            if (price == null || !price.matches("\\d+(\\.\\d{1,2})?")) throw new Backend.ApiError(40001, "价格不正确");
            set[1] = custom;
            set[2] = "1".equals(custom) ? price : service(req.param("typeId"))[4];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("custom", Integer.parseInt(set[1]));
            m.put("price", set[2]);
            return m;
        });
    }

    // ---------------------------------------------------------------- message centre

    private static final String[][] MESSAGE_TYPES = {
            {"1002", "挂号通知"}, {"1003", "复诊通知"}, {"1005", "活动通知"}, {"1006", "智能新闻"}, {"1007", "流感播报"},
    };
    /** account id -> messages sent to the doctor, newest first */
    private static final Map<String, List<Map<String, Object>>> MESSAGES = new ConcurrentHashMap<>();

    /** The platform sends the doctor a message of a type (1002...1007); url is a page, or a news id for 1006. */
    public static void addMessage(String accountId, String type, String title, String summary, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageCode", String.valueOf(IDS.incrementAndGet()));
        m.put("type", type);
        m.put("messageTitle", title);
        m.put("messageSummary", summary);
        m.put("messageDate", now());
        m.put("messageImg", "");
        m.put("messageUrl", url);
        m.put("skipTag", 1);
        m.put("read", false);
        MESSAGES.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>()).add(0, m);
    }

    static {
        BaseRoutes.Account doctor = BaseRoutes.accounts().byPhone("13800000001");
        addMessage(doctor.id, "1005", "春季义诊报名开始", "3月社区义诊活动招募医生，欢迎报名", "");
        String news = MvvmRoutes.addNews("1", "高血压患者的家庭血压监测", "家庭自测血压的方法与频次", "早晚各测一次，每次测两遍取平均值。");
        addMessage(doctor.id, "1006", "高血压患者的家庭血压监测", "家庭自测血压的方法与频次", news);
        addComment(doctor.id, "13912340001", 5, "医生很耐心，解释得很清楚");
        addComment(doctor.id, "13912340002", 4, "回复及时，建议很实用");
    }

    private void registerMessages(Backend b) {
        b.route("GET", "/message/type", req -> {
            List<Map<String, Object>> mine = MESSAGES.getOrDefault(BaseRoutes.account(req).id, new ArrayList<>());
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] t : MESSAGE_TYPES) {
                Map<String, Object> row = null;
                int unread = 0;
                for (Map<String, Object> m : mine) {
                    if (!t[0].equals(m.get("type"))) continue;
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put("type", t[0]);
                        row.put("name", t[1]);
                        row.put("icon", "");
                        row.put("summary", m.get("messageTitle"));
                        row.put("messageDate", m.get("messageDate"));
                        types.add(row);
                    }
                    if (!(boolean) m.get("read")) unread++;
                }
                if (row != null) row.put("noread", unread);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("messageType", types);
            return out;
        });
        // a page of one type's messages; those read are marked read
        b.route("GET", "/message/list", req -> {
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> m : MESSAGES.getOrDefault(BaseRoutes.account(req).id, new ArrayList<>())) {
                if (m.get("type").equals(req.param("type"))) ofType.add(m);
            }
            Map<String, Object> page = page(ofType, req, "messageList");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<?>) page.get("messageList")) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                m.put("read", true);
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.remove("read");
                rows.add(row);
            }
            page.put("messageList", rows);
            return page;
        });
    }

    // ---------------------------------------------------------------- beans (score)

    private static final int DAILY_SPEAK_SCORE = 5;
    /** what beans buy: id, type, name, score */
    private static final String[][] CONVERSIONS = {
            {"c1", "1", "问诊加速卡", "100"}, {"c2", "2", "医学期刊月卡", "300"}, {"c3", "1", "电子血压计", "2000"},
    };
    /** account id -> the days the doctor spoke in a group chat (yyyy-MM-dd), newest first */
    private static final Map<String, List<String>> SPEAK_DAYS = new ConcurrentHashMap<>();

    /** The doctor's score history: each task done, then each day spoken (newest first). */
    private static List<Map<String, Object>> history(BaseRoutes.Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String day : SPEAK_DAYS.getOrDefault(a.id, Collections.emptyList())) {
            out.add(entry(day, "群聊每日发言", "2", DAILY_SPEAK_SCORE));
        }
        for (Map<String, Object> t : Mvvm2Routes.tasks(a)) {
            if ((boolean) t.get("done")) out.add(entry("", (String) t.get("name"), "1", (int) t.get("score")));
        }
        return out;
    }

    private static Map<String, Object> entry(String date, String name, String type, int score) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("scoreDate", date);
        m.put("scoreName", name);
        m.put("scoreType", type);
        m.put("score", String.valueOf(score));
        return m;
    }

    private static int score(BaseRoutes.Account a) {
        int sum = 0;
        for (Map<String, Object> e : history(a)) sum += Integer.parseInt((String) e.get("score"));
        return sum;
    }

    private void registerScore(Backend b) {
        b.route("POST", "/score/daily_speak", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            List<String> days = SPEAK_DAYS.computeIfAbsent(a.id, k -> new CopyOnWriteArrayList<>());
            if (days.contains(today)) throw new Backend.ApiError(40002, "今日发言微豆已领取");
            days.add(0, today);
            return score(a);
        });
        b.route("GET", "/score/histories", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, Object> m = page(history(a), req, "scoreHistories");
            m.put("doctorScore", score(a));
            return m;
        });
        b.route("GET", "/score/conversions", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] c : CONVERSIONS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c[0]);
                m.put("type", c[1]);
                m.put("name", c[2]);
                m.put("itemImg", "");
                m.put("score", c[3]);
                items.add(m);
            }
            Map<String, Object> m = page(items, req, "scoreConversionItems");
            m.put("doctorScore", score(a));
            return m;
        });
    }
}
