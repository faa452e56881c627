/*
 * Stand-in endpoints of com.renvitec.doctor.views. Sections: (1) views/start etc. (login, home, me, ...);
 * (2) views/wemay, social, prescription, visit, quik.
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

    // ================================================================ section 1: views/start etc. (login, home, me, ...)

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
        registerAccount(b);
        registerSettings(b);
        registerAnswers(b);
        registerWorkbench(b);
        registerAssistant(b);
        registerMe(b);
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

        b.route("POST", "/medicalprovider/account/password-forget", req -> {
            String phone = req.param("phone");
            BaseRoutes.Account a = validPhone(phone) ? BaseRoutes.accounts().byPhone(phone) : null;
            if (a == null) throw new Backend.ApiError(1006, "该手机号未注册");
            SentCode sent = CODES.get(phone);
            if (sent == null || System.currentTimeMillis() > sent.expiresAt) {
                throw new Backend.ApiError(1004, "验证码已失效，请重新获取");
            }
            if (!sent.code.equals(req.param("verifyCode"))) throw new Backend.ApiError(1005, "验证码错误");
            String newPassword = BaseRoutes.decrypt(req.param("newPassword"));
            if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
                throw new Backend.ApiError(40002, "新密码须为6-20位");
            }
            CODES.remove(phone);
            a.password = newPassword;
            return true;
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

    // ---------------------------------------------------------------- account: registration and authentication

    /** Regions (cities) by first letter: regionId, name. */
    private static final String[][] REGIONS = {
            {"B", "110100", "北京市"}, {"G", "440100", "广州市"}, {"H", "330100", "杭州市"},
            {"S", "310100", "上海市"}, {"S", "440300", "深圳市"}, {"W", "330300", "温州市"},
    };
    /** Hospitals: regionId, organizationCode, name, level, levelName. */
    private static final String[][] HOSPITALS = {
            {"330300", "WZ001", "温州医科大学附属第一医院", "31", "三级甲等"},
            {"330300", "WZ002", "温州市人民医院", "31", "三级甲等"},
            {"330300", "WZ003", "温州市中心医院", "21", "二级甲等"},
            {"330100", "HZ001", "浙江大学医学院附属第一医院", "31", "三级甲等"},
            {"310100", "SH001", "复旦大学附属中山医院", "31", "三级甲等"},
    };
    /** Department groups and their departments (id, name), the same for every hospital of the stand-in. */
    private static final String[][][] DEPARTMENTS = {
            {{"1", "内科"}, {"101", "心内科"}, {"102", "消化内科"}, {"103", "呼吸内科"}},
            {{"2", "外科"}, {"201", "普外科"}, {"202", "骨科"}},
            {{"3", "妇产科"}, {"301", "产科"}, {"302", "妇科"}},
    };
    /** Job categories and their titles. */
    static final String[][][] JOB_LEVELS = {
            {{"1", "医生"}, {"11", "主任医师"}, {"12", "副主任医师"}, {"13", "主治医师"}, {"14", "住院医师"}},
            {{"2", "护士"}, {"21", "主任护师"}, {"22", "主管护师"}, {"23", "护师"}},
    };
    /** Certificate types: key, desc. */
    private static final String[][] CERTIFICATE_TYPES = {{"01", "居民身份证"}, {"02", "护照"}, {"03", "港澳居民来往内地通行证"}};

    /** A doctor's submitted real-name material, by account id. */
    static final class AuthMaterial {
        String certificateType;
        String idCard;
        String imageUrl;
    }

    static final Map<String, AuthMaterial> AUTH = new ConcurrentHashMap<>();

    private static Map<String, Object> hospital(String[] h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("organizationCode", h[1]);
        m.put("name", h[2]);
        m.put("level", h[3]);
        m.put("levelName", h[4]);
        return m;
    }

    private static List<Map<String, Object>> tree(String[][][] groups, String listKey, boolean jobs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[][] g : groups) {
            Map<String, Object> group = new LinkedHashMap<>();
            List<Map<String, Object>> children = new ArrayList<>();
            for (int i = 1; i < g.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", g[i][0]);
                c.put("name", g[i][1]);
                // a job title's code, as the occupation picker hands it back (SelectOccupationActivity)
                if (jobs) c.put("bianMa", g[i][0]);
                children.add(c);
            }
            if (jobs) {
                group.put("jobTypeId", Integer.parseInt(g[0][0]));
                group.put("jobType", g[0][1]);
            } else {
                group.put("id", g[0][0]);
                group.put("name", g[0][1]);
            }
            group.put(listKey, children);
            out.add(group);
        }
        return out;
    }

    private void registerAccount(Backend b) {
        b.route("GET", "/users/regions", req -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            Map<String, Object> current = null;
            for (String[] r : REGIONS) {
                if (current == null || !r[0].equals(current.get("firstLetter"))) {
                    current = new LinkedHashMap<>();
                    current.put("firstLetter", r[0]);
                    current.put("regionList", new ArrayList<Map<String, Object>>());
                    groups.add(current);
                }
                Map<String, Object> region = new LinkedHashMap<>();
                region.put("regionId", r[1]);
                region.put("code", r[1]);
                region.put("name", r[2]);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) current.get("regionList");
                list.add(region);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("regions", groups);
            return m;
        });
        b.route("GET", "/users/hospitals", req -> {
            String regionId = req.param("regionId");
            if (regionId == null || regionId.isEmpty()) throw new Backend.ApiError(2001, "请选择城市");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] h : HOSPITALS) if (h[0].equals(regionId)) list.add(hospital(h));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hospitals", list);
            return m;
        });
        b.route("GET", "/hospital/search", req -> {
            String keywords = req.param("keywords");
            List<Map<String, Object>> list = new ArrayList<>();
            if (keywords != null && !keywords.trim().isEmpty()) {
                for (String[] h : HOSPITALS) if (h[2].contains(keywords.trim())) list.add(hospital(h));
            }
            return list;
        });
        b.route("GET", "/hospital/departments", req -> {
            String code = req.param("organizationCode");
            boolean known = false;
            for (String[] h : HOSPITALS) known |= h[1].equals(code);
            if (!known) throw new Backend.ApiError(2002, "未找到该医院");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("departmentList", tree(DEPARTMENTS, "children", false));
            return m;
        });
        b.route("GET", "/hospital/job_levels", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Map<String, Object>> groups = tree(JOB_LEVELS, "jobLevelList", true);
            m.put("jobLevelList", groups);
            return m;
        });
        b.route("GET", "/medicalprovider/provider/get-certificateType", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : CERTIFICATE_TYPES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("key", t[0]);
                m.put("desc", t[1]);
                list.add(m);
            }
            return list;
        });
        b.route("POST", "/medicalprovider/provider/auth-save", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String type = req.param("certificateType");
            String idCard = req.param("idCard");
            String image = req.param("authMaterialIndex");
            if (image == null || image.isEmpty()) throw new Backend.ApiError(2003, "请上传证件照片");
            if (idCard == null || ("01".equals(type) ? !idCard.matches("\\d{17}[\\dXx]|\\d{15}") : idCard.isEmpty())) {
                throw new Backend.ApiError(2004, "证件号码格式不正确");
            }
            AuthMaterial m = new AuthMaterial();
            m.certificateType = type;
            m.idCard = idCard;
            m.imageUrl = image;
            AUTH.put(a.id, m);
            a.authStatus = "1";
            return true;
        });
        b.route("GET", "/certification/status", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            AuthMaterial material = AUTH.get(a.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", a.authStatus);
            if (material != null) {
                m.put("certificateType", material.certificateType);
                for (String[] t : CERTIFICATE_TYPES) if (t[0].equals(material.certificateType)) m.put("certificateTypeDesc", t[1]);
                m.put("idCard", material.idCard);
                m.put("imageUrl", material.imageUrl);
            }
            return m;
        });
    }

    // ---------------------------------------------------------------- me: notification switches, authorised apps

    private static final String[] NOTICE_TYPES = {"activity", "news", "speed_consult"};
    /** account id -> noticeType -> "1"/"0" (all on until changed) */
    private static final Map<String, Map<String, String>> SWITCHES = new ConcurrentHashMap<>();

    /** An app a doctor authorised through the OAuth centre. */
    static final class OauthGrant {
        final String clientId;
        final String clientName;
        final String oauthTime;
        final String expireTime;
        final List<String> scopes;

        OauthGrant(String clientId, String clientName, String oauthTime, String expireTime, List<String> scopes) {
            this.clientId = clientId;
            this.clientName = clientName;
            this.oauthTime = oauthTime;
            this.expireTime = expireTime;
            this.scopes = scopes;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("clientId", clientId);
            m.put("clientName", clientName);
            m.put("icon", null);
            m.put("oauthTime", oauthTime);
            m.put("expireTime", expireTime);
            m.put("scopes", scopes);
            return m;
        }
    }

    /** account id -> its grants, in the order given */
    private static final Map<String, List<OauthGrant>> GRANTS = new ConcurrentHashMap<>();

    /** Records that a doctor authorised an app (what the OAuth centre keeps when a doctor agrees on its page). */
    public static void grant(String accountId, String clientId, String clientName, String oauthTime, String expireTime,
                             List<String> scopes) {
        GRANTS.computeIfAbsent(accountId, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(new OauthGrant(clientId, clientName, oauthTime, expireTime, scopes));
    }

    private static Map<String, String> switches(String accountId) {
        return SWITCHES.computeIfAbsent(accountId, k -> {
            Map<String, String> m = new ConcurrentHashMap<>();
            for (String t : NOTICE_TYPES) m.put(t, "1");
            return m;
        });
    }

    private void registerSettings(Backend b) {
        b.route("GET", "/notice_switch/list/v1", req -> {
            Map<String, String> sw = switches(BaseRoutes.account(req).id);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String t : NOTICE_TYPES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("serviceType", "1");
                m.put("noticeType", t);
                m.put("status", sw.get(t));
                list.add(m);
            }
            return list;
        });
        b.route("POST", "/notice_switch/save", req -> {
            Map<String, String> sw = switches(BaseRoutes.account(req).id);
            String type = req.param("noticeType");
            String status = req.param("status");
            if (type == null || !sw.containsKey(type)) throw new Backend.ApiError(3001, "未知的通知类型");
            if (!"1".equals(status) && !"0".equals(status)) throw new Backend.ApiError(3002, "开关状态不正确");
            sw.put(type, status);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("noticeType", type);
            m.put("status", status);
            return m;
        });
        b.route("GET", "/oc/oauthcenter/oauth/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (OauthGrant g : GRANTS.getOrDefault(BaseRoutes.account(req).id, new ArrayList<>())) list.add(g.json());
            return list;
        });
        b.route("GET", "/oc/oauthcenter/oauth/detail", req -> {
            String clientId = req.param("clientId");
            for (OauthGrant g : GRANTS.getOrDefault(BaseRoutes.account(req).id, new ArrayList<>())) {
                if (g.clientId.equals(clientId)) return g.json();
            }
            throw new Backend.ApiError(3003, "未找到该授权");
        });
        b.route("GET", "/oc/oauthcenter/oauth/cancel/authorize", req -> {
            String clientId = req.param("clientId");
            List<OauthGrant> grants = GRANTS.getOrDefault(BaseRoutes.account(req).id, new ArrayList<>());
            if (!grants.removeIf(g -> g.clientId.equals(clientId))) throw new Backend.ApiError(3003, "未找到该授权");
            return true;
        });
    }

    // ---------------------------------------------------------------- answer: patients' questions

    /** A patient's question; a doctor freezes (grabs) it, then has FREEZE_MINUTES to answer. */
    public static final class Question {
        public final long questionId;
        public final String title;
        public final String content;
        public final String price;
        public final String createTime;
        /** "0" waiting, "1" answered, "2" closed */
        public volatile String state = "0";
        volatile String frozenBy;
        volatile long frozenUntil;
        volatile String answer;
        volatile String answeredBy;

        Question(long questionId, String title, String content, String price, String createTime) {
            this.questionId = questionId;
            this.title = title;
            this.content = content;
            this.price = price;
            this.createTime = createTime;
        }
    }

    private static final int FREEZE_MINUTES = 15;
    private static final Map<Long, Question> QUESTIONS = new ConcurrentHashMap<>();

    static {
        addQuestion(9001, "孕32周胎动减少", "孕32周，这两天感觉胎动比以前少，需要去医院吗？", "20", "2026-12-10 09:20:00");
        addQuestion(9002, "血压偏高", "最近早上量血压145/95，需要吃药吗？", "15", "2026-12-11 08:00:00");
    }

    public static Question addQuestion(long id, String title, String content, String price, String createTime) {
        Question q = new Question(id, title, content, price, createTime);
        QUESTIONS.put(id, q);
        return q;
    }

    public static Question question(long id) {
        return QUESTIONS.get(id);
    }

    private static Question questionOf(Backend.Request req) {
        Question q = null;
        try {
            q = QUESTIONS.get(Long.parseLong(String.valueOf(req.param("questionId"))));
        } catch (NumberFormatException ignored) {
        }
        if (q == null) throw new Backend.ApiError(4001, "问题不存在");
        return q;
    }

    /** A freeze that ran out gives the question back to everyone. */
    private static void expire(Question q) {
        if (q.frozenBy != null && "0".equals(q.state) && System.currentTimeMillis() > q.frozenUntil) q.frozenBy = null;
    }

    /** The detail screen's codes: 1 open to grab, 6 grabbed by this doctor, 5 by another, 2 answered. */
    private static String detailState(Question q, BaseRoutes.Account a) {
        if (!"0".equals(q.state)) return "2";
        if (q.frozenBy == null) return "1";
        return a.id.equals(q.frozenBy) ? "6" : "5";
    }

    private void registerAnswers(Backend b) {
        b.route("GET", "/doctor_answer/answer_question_records", req -> {
            BaseRoutes.account(req);
            List<Question> all = new ArrayList<>(QUESTIONS.values());
            all.sort((x, y) -> y.createTime.compareTo(x.createTime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Question q : all) {
                expire(q);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("questionId", q.questionId);
                m.put("content", q.content);
                m.put("money", q.price);
                m.put("createTime", q.createTime);
                m.put("status", q.state);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pageNum", 1);
            m.put("totalPage", 1);
            m.put("list", list);
            return m;
        });
        b.route("GET", "/doctor_answer/answer_question_record", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Question q = questionOf(req);
            expire(q);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("questionId", q.questionId);
            d.put("title", q.title);
            d.put("content", q.content);
            d.put("price", q.price);
            d.put("state", detailState(q, a));
            d.put("pritureIndexs", new ArrayList<String>());
            boolean mine = a.id.equals(q.frozenBy);
            long leftMillis = mine ? Math.max(0, q.frozenUntil - System.currentTimeMillis()) : 0;
            long left = leftMillis / 1000;
            // the minutes left to answer, a started minute counted whole (the page counts them down)
            d.put("freezeTime", (leftMillis + 59_999) / 60_000);
            d.put("remainingTime", String.valueOf(left));
            d.put("answerContent", q.answer);
            if (q.answeredBy != null) {
                BaseRoutes.Account doctor = BaseRoutes.accounts().byId(q.answeredBy);
                BaseRoutes.Institution inst = doctor == null ? null : doctor.currentInstitution();
                d.put("doctorName", doctor == null ? null : doctor.name);
                d.put("organizationName", inst == null ? null : inst.name);
                d.put("departmentName", inst == null ? null : inst.departmentName);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("doctorQuestionDetailVo", d);
            return m;
        });
        b.route("GET", "/doctor_answer/freeze_question", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Question q = questionOf(req);
            expire(q);
            if (!"0".equals(q.state)) throw new Backend.ApiError(4002, "该问题已被回答");
            if (q.frozenBy != null && !q.frozenBy.equals(a.id)) throw new Backend.ApiError(4003, "该问题正在被其他医生回答");
            q.frozenBy = a.id;
            q.frozenUntil = System.currentTimeMillis() + FREEZE_MINUTES * 60_000L;
            return true;
        });
        b.route("PUT", "/doctor_answer/freeze_expired", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Question q = questionOf(req);
            if (a.id.equals(q.frozenBy) && "0".equals(q.state)) q.frozenBy = null;
            return true;
        });
        b.route("POST", "/doctor_answer/preservation_answer_record", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Question q = questionOf(req);
            expire(q);
            String answer = req.param("answerContent");
            Map<String, Object> m = new LinkedHashMap<>();
            if (!a.id.equals(q.frozenBy) || !"0".equals(q.state)) {
                m.put("errorCode", "1");
                m.put("errorMessage", "答题时间已过，请重新抢题");
            } else if (answer == null || answer.trim().length() < 10) {
                m.put("errorCode", "2");
                m.put("errorMessage", "回答内容不少于10个字");
            } else {
                q.answer = answer.trim();
                q.answeredBy = a.id;
                q.state = "1";
                m.put("errorCode", "0");
                m.put("errorMessage", "回答成功");
            }
            return m;
        });
    }

    // ---------------------------------------------------------------- home and workbench: quick replies, speed consult

    /** account id -> its quick replies on the server, in order */
    private static final Map<String, List<String>> REPLIES = new ConcurrentHashMap<>();
    /** account id -> speed consult opened */
    private static final Map<String, Boolean> SPEED_CONSULT = new ConcurrentHashMap<>();

    /** the workbench functions: code, name, the native page the app opens for it (FunctionClickManager) */
    private static final String[][] FUNCTIONS = {{"1005", "咨询服务", "4"}, {"1006", "医患群", "5"}, {"1007", "我的患者", "6"}};
    /** institution id -> the bottom tabs configured for it */
    private static final Map<String, List<Map<String, Object>>> NAVIGATIONS = new ConcurrentHashMap<>();
    /** account id -> the CA certificate's user id and the device it was downloaded on ("openId/clientId") */
    public static final Map<String, String> CA_DEVICES = new ConcurrentHashMap<>();
    /** page id -> the component page configured under it (JSON) */
    private static final Map<String, String> PAGES = new ConcurrentHashMap<>();

    /** Configures an institution's bottom tabs: each tab is {name, pageType, pageId, linkType, linkUrl}. */
    public static void setNavigation(String institutionId, Object[]... tabs) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] t : tabs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", institutionId + "-" + items.size());
            m.put("name", t[0]);
            m.put("pageType", t[1]);
            m.put("pageId", t[2]);
            m.put("linkType", t[3]);
            m.put("linkUrl", t[4]);
            m.put("orderBy", items.size());
            items.add(m);
        }
        NAVIGATIONS.put(institutionId, items);
    }

    /** Publishes a component page (the JSON the page editor saves) under its id. */
    public static void putPage(String pageId, String json) {
        PAGES.put(pageId, json);
    }

    static {
        // the seeded doctor's second institution has its own tabs and a workbench page of functions
        setNavigation("1002", new Object[]{"工作台", 1, null, 1, null}, new Object[]{"消息", 2, null, 1, null});
        putPage("workbench-1002", "{\"id\":\"workbench-1002\",\"title\":\"工作台\",\"components\":["
                + "{\"id\":\"b\",\"typeCode\":102,\"functions\":[{\"title\":\"家庭医生签约服务\",\"linkUrl\":\"wminner://app/MyService\"}]},"
                + "{\"id\":\"n\",\"typeCode\":101,\"functions\":[{\"title\":\"新的咨询请及时回复\",\"linkUrl\":\"wminner://app/ConsultService\"}]},"
                + "{\"id\":\"g\",\"typeCode\":100,\"styleCode\":1000,\"functions\":["
                + "{\"title\":\"咨询服务\",\"linkUrl\":\"wminner://app/ConsultService\"},"
                + "{\"title\":\"团队咨询\",\"linkUrl\":\"wminner://app/TeamConsulting\"},"
                + "{\"title\":\"个人信息\",\"linkUrl\":\"wminner://app/PersonalInfo\"}]}]}");
    }

    public static List<String> replies(String accountId) {
        return REPLIES.getOrDefault(accountId, new ArrayList<>());
    }

    private void registerWorkbench(Backend b) {
        b.route("POST", "/doctor_reply/batch_add", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            com.google.gson.JsonElement contents = req.json().get("contents");
            if (contents == null || !contents.isJsonArray()) throw new Backend.ApiError(5001, "缺少快捷回复内容");
            List<String> list = REPLIES.computeIfAbsent(a.id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            int added = 0;
            for (com.google.gson.JsonElement e : contents.getAsJsonArray()) {
                String text = e.isJsonNull() ? "" : e.getAsString().trim();
                if (!text.isEmpty() && !list.contains(text)) {
                    list.add(text);
                    added++;
                }
            }
            return added;
        });
        b.route("GET", "/workbench/certification_status", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String code = req.param("code");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", "native");
            String nativeCode = "0";
            for (String[] f : FUNCTIONS) if (f[0].equals(code)) nativeCode = f[2];
            // an uncertified doctor is sent to the certification hint (native code 1) whatever the function
            if (!"2".equals(a.authStatus)) nativeCode = "1";
            m.put("params", "{\"code\":\"" + nativeCode + "\",\"function\":\"" + code + "\"}");
            m.put("openService", 1);
            return m;
        });
        b.route("GET", "/workbench/index", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            BaseRoutes.Institution cur = a.currentInstitution();
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("doctorUserId", String.valueOf(a.userId));
            card.put("doctorName", a.name);
            card.put("departmentName", cur == null ? null : cur.departmentName);
            card.put("professionTitleName", cur == null ? null : cur.professionTitleName);
            int answered = 0;
            for (Question q : QUESTIONS.values()) if (a.id.equals(q.answeredBy)) answered++;
            card.put("serviceNum", String.valueOf(answered));
            card.put("patientNum", "0");
            card.put("favorableRate", "100%");
            List<Map<String, Object>> services = new ArrayList<>();
            for (String[] f : FUNCTIONS) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("code", Integer.parseInt(f[0]));
                e.put("name", f[1]);
                e.put("linkType", 1);
                e.put("openFlag", 1);
                Map<String, Object> icon = new LinkedHashMap<>();
                icon.put("redType", "2");
                icon.put("redParam", "");
                e.put("iconParams", icon);
                services.add(e);
            }
            // the questions still waiting for a doctor are offered on the speed-consult card
            List<Map<String, Object>> speed = new ArrayList<>();
            for (Question q : QUESTIONS.values()) {
                expire(q);
                if (!"0".equals(q.state) || q.frozenBy != null) continue;
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("illnessDesc", q.content);
                e.put("price", q.price);
                speed.add(e);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("doctorCardInfo", card);
            m.put("serviceEntries", services);
            m.put("speedConsultEntries", speed);
            return m;
        });
        b.route("GET", "/workbench/tip", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            if ("2".equals(a.authStatus)) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", "1");
            m.put("tip", "完成实名认证后才能使用全部功能");
            m.put("linkTxt", "去认证");
            return m;
        });
        b.route("GET", "/api/saas/portal/portal/app/detail", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", "portal-" + a.id);
            m.put("name", "医生工作台");
            m.put("defaultInstitutionId", a.institutions.isEmpty() ? null : a.institutions.get(0).institutionId);
            m.put("institutionNum", a.institutions.size());
            m.put("status", 1);
            return m;
        });
        b.route("GET", "/api/cms/doctor_app/page/navigation", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> items = NAVIGATIONS.get(a.currentInstitutionId);
            if (items == null) throw new Backend.ApiError(5101, "该机构未配置导航");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", "nav-" + a.currentInstitutionId);
            m.put("backgroundColor", "#FFFFFF");
            m.put("topMarginWidth", 0);
            m.put("portalId", "portal-" + a.id);
            m.put("items", items);
            return m;
        });
        b.route("GET", "/api/cms/doctor_app/page/get", req -> {
            BaseRoutes.Account account = BaseRoutes.account(req);
            // the workbench (pageType 1) asks for its institution's page, published as "workbench-<institution>"
            String pageId = req.param("pageId") == null && "1".equals(req.param("pageType"))
                    ? "workbench-" + account.currentInstitutionId : req.param("pageId");
            String page = PAGES.get(String.valueOf(pageId));
            if (page == null) throw new Backend.ApiError(5102, "页面不存在");
            return com.google.gson.JsonParser.parseString(page);
        });
        // a function that needs the CA certificate, after its download on this device (FunctionCAInterceptor)
        b.route("GET", "/thirds/ca_cert/download", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String openId = req.param("openId");
            if (openId == null || openId.isEmpty()) throw new Backend.ApiError(5103, "缺少证书用户标识");
            CA_DEVICES.put(a.id, openId + "/" + req.param("clientId"));
            return true;
        });
        b.route("GET", "/speed_consult/special", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isOpen", SPEED_CONSULT.getOrDefault(BaseRoutes.account(req).id, false));
            return m;
        });
        b.route("POST", "/speed_consult/open", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            if (!"2".equals(a.authStatus)) throw new Backend.ApiError(5002, "请先完成实名认证");
            SPEED_CONSULT.put(a.id, true);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("openSuccess", true);
            return m;
        });
    }

    // ---------------------------------------------------------------- assistant: the service-plan workbench

    /** A service plan an assistant carries out for a patient on a day. */
    public static final class Plan {
        public final String planId;
        public final String institutionId;
        public final String date;
        public final String patientName;
        public final String title;
        public volatile String alertDate;
        /** 0 not received, 1 receiving, 2 done */
        public volatile int planStatus;
        public volatile String remark;
        public int age = 30;
        public final List<String> labelIds = new java.util.concurrent.CopyOnWriteArrayList<>();
        final String userServiceTermId;

        Plan(String planId, String institutionId, String date, String patientName, String title) {
            this.planId = planId;
            this.institutionId = institutionId;
            this.date = date;
            this.patientName = patientName;
            this.title = title;
            this.alertDate = date + " 09:00:00";
            this.userServiceTermId = "T" + planId;
        }
    }

    private static final Map<String, Plan> PLANS = new ConcurrentHashMap<>();
    private static final String[][] REMARK_LABELS = {{"L1", "已电话联系"}, {"L2", "需复诊"}, {"L3", "家属陪同"}};

    public static Plan addPlan(String planId, String institutionId, String date, String patientName, String title) {
        Plan p = new Plan(planId, institutionId, date, patientName, title);
        PLANS.put(planId, p);
        return p;
    }

    public static Plan plan(String planId) {
        return planId == null ? null : PLANS.get(planId);
    }

    private static Plan planOf(Backend.Request req, String key) {
        Plan p = plan(req.param(key));
        if (p == null) throw new Backend.ApiError(6001, "服务计划不存在");
        return p;
    }

    private void registerAssistant(Backend b) {
        b.route("GET", "/assistant/detail", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            BaseRoutes.Institution cur = a.currentInstitution();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("institutionId", cur == null ? null : cur.institutionId);
            m.put("institutionName", cur == null ? null : cur.name);
            m.put("areaId", "330300");
            List<Map<String, Object>> scopes = new ArrayList<>();
            for (BaseRoutes.Institution i : a.institutions) {
                Map<String, Object> sc = new LinkedHashMap<>();
                sc.put("institutionId", i.institutionId);
                sc.put("institutionName", i.name);
                sc.put("roleType", "assistant");
                scopes.add(sc);
            }
            m.put("serviceScopeS", scopes);
            return m;
        });
        b.route("POST", "/assistant/inst/select", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String id = req.param("institutionId");
            for (BaseRoutes.Institution i : a.institutions) {
                if (i.institutionId.equals(id)) {
                    a.currentInstitutionId = id;
                    return true;
                }
            }
            throw new Backend.ApiError(6002, "您不在该机构服务");
        });
        b.route("GET", "/doctorassistant/assistant-doctor/index-icon-with-plan-list", req -> {
            BaseRoutes.account(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] e : new String[][]{{"今日计划", "helper/doctor-assistant/index.html#/plan"},
                    {"我的奖励", "helper/doctor-assistant/index.html#/reward"}}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", e[0]);
                m.put("jumpUrl", e[1]);
                m.put("iconUrl", null);
                list.add(m);
            }
            return list;
        });
        b.route("GET", "/salescenter/api/bd/v1/salesreward/rewardRemind", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            int done = 0;
            for (Plan p : PLANS.values()) if (p.planStatus == 2) done++;
            return done > 0 ? "2" : "1";
        });
        b.route("GET", "/doctorassistant/assistantService/plan/assistantServiceList", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String inst = req.param("institutionId");
            String date = req.param("date");
            String status = req.param("status");
            List<Plan> all = new ArrayList<>();
            for (Plan p : PLANS.values()) {
                if (inst != null && !inst.equals(p.institutionId)) continue;
                if (date != null && !date.isEmpty() && !date.equals(p.date)) continue;
                if (status != null && !status.isEmpty() && !java.util.Arrays.asList(status.split(",")).contains(String.valueOf(p.planStatus))) continue;
                all.add(p);
            }
            all.sort((x, y) -> x.alertDate.compareTo(y.alertDate));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Plan p : all) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.planId);
                m.put("name", p.patientName);
                m.put("age", String.valueOf(p.age));
                m.put("termName", p.title);
                m.put("alertDate", p.alertDate);
                m.put("planStatus", p.planStatus);
                m.put("isComplete", p.planStatus == 2 ? 1 : 0);
                m.put("assistantName", p.planStatus == 0 ? null : a.name);
                m.put("isShowReceptionBtn", p.planStatus == 0);
                m.put("isShowCompleteBtn", p.planStatus == 1);
                List<String> buttons = new ArrayList<>();
                if (p.planStatus == 0) buttons.add("RECEPTION");
                if (p.planStatus == 1) buttons.add("COMPLETE_SERVICE");
                m.put("btnNameEnumList", buttons);
                m.put("assistantServiceListBtnVOList", new ArrayList<>());
                m.put("labelRemarkVOList", new ArrayList<>());
                m.put("userServiceTermId", p.userServiceTermId);
                m.put("doctorAssistantComment", p.remark);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pageNum", 1);
            m.put("pageSize", list.size());
            m.put("total", list.size());
            m.put("list", list);
            return m;
        });
        b.route("GET", "/doctorassistant/assistantService/plan/listAssistantItemByDate", req -> {
            BaseRoutes.account(req);
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String[] l : REMARK_LABELS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l[0]);
                m.put("name", l[1]);
                labels.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("labelList", labels);
            return m;
        });
        b.route("GET", "/doctorassistant/dachecklistService/complete_checklist", req -> {
            BaseRoutes.account(req);
            Plan p = planOf(req, "planId");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("needCheckList", p.planStatus != 1);
            return m;
        });
        b.route("POST", "/doctorassistant/assistantService/plan/saveAssistantPlan", req -> {
            BaseRoutes.account(req);
            Plan p = planOf(req, "planId");
            String time = req.param("alertDate");
            if (time != null) p.alertDate = time;
            if ("1".equals(req.param("isComplete"))) {
                if (p.planStatus != 1) throw new Backend.ApiError(6003, "请先接待客户");
                p.planStatus = 2;
            }
            return true;
        });
        b.route("GET", "/doctorassistant/inhospitalService/assistant_plan_reception", req -> {
            BaseRoutes.account(req);
            String term = req.param("userServiceTermId");
            for (Plan p : PLANS.values()) {
                if (p.userServiceTermId.equals(term)) {
                    if (p.planStatus != 0) throw new Backend.ApiError(6004, "该客户已接待");
                    p.planStatus = 1;
                    return true;
                }
            }
            throw new Backend.ApiError(6001, "服务计划不存在");
        });
        b.route("GET", "/doctorassistant/label/list_index", req -> {
            BaseRoutes.account(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] l : REMARK_LABELS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("labelId", l[0]);
                m.put("labelName", l[1]);
                m.put("institutionId", req.param("institutionId"));
                list.add(m);
            }
            return list;
        });
        b.route("POST", "/doctorassistant/label/add_remark", req -> {
            BaseRoutes.account(req);
            Plan p = planOf(req, "planId");
            p.remark = req.param("remark");
            p.labelIds.clear();
            com.google.gson.JsonElement ids = req.json().get("labelIds");
            if (ids != null && ids.isJsonArray()) for (com.google.gson.JsonElement e : ids.getAsJsonArray()) p.labelIds.add(e.getAsString());
            return true;
        });
    }

    // ---------------------------------------------------------------- me tab, settings' do-not-disturb, app releases

    /** The "me" page's entries, as the operator configures them: code, name, linkType; "3000" splits tiles from rows. */
    private static final String[][] ME_ENTRIES = {
            {"3001", "我的服务", "1"}, {"3002", "个人名片", "1"}, {"3003", "我的评价", "1"}, {"3000", "", "1"},
            {"3004", "我的钱包", "1"}, {"3005", "我的订单", "1"}, {"3006", "我的米豆", "1"}, {"3000", "", "1"},
            {"3007", "在线客服", "1"}, {"3008", "邀请有礼", "1"}, {"3010", "帮助与反馈", "1"}, {"3011", "设置", "1"},
    };
    /** account id -> its message do-not-disturb setting (state "1" on) */
    private static final Map<String, Map<String, Object>> NO_DISTURBING = new ConcurrentHashMap<>();
    /** The Android release the app store offers: latestVersion, minimumVersion, downloadUrl; none until published. */
    private static volatile String[] release;
    /** The launch-page ad the operator set (image url), or null. */
    private static volatile String launchAd;

    /** Publishes an Android release (what the upgrade check then offers). */
    public static void publishRelease(String latestVersion, String minimumVersion, String downloadUrl) {
        release = new String[]{latestVersion, minimumVersion, downloadUrl};
    }

    public static void setLaunchAd(String imageUrl) {
        launchAd = imageUrl;
    }

    private static Map<String, Object> noDisturbing(String accountId) {
        return NO_DISTURBING.computeIfAbsent(accountId, k -> {
            Map<String, Object> m = new ConcurrentHashMap<>();
            m.put("state", "0");
            m.put("startTime", "22:00");
            m.put("timeInterval", "22:00-08:00");
            m.put("spanMinutes", 600);
            return m;
        });
    }

    private void registerMe(Backend b) {
        b.route("GET", "/me/index", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            BaseRoutes.Institution cur = a.currentInstitution();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("sex", a.sex);
            // a doctor who never sent real-name material has not applied (-1)
            m.put("certificationStatus", "0".equals(a.authStatus) && !AUTH.containsKey(a.id) ? "-1" : a.authStatus);
            m.put("hospitalName", cur == null ? null : cur.name);
            m.put("departmentName", cur == null ? null : cur.departmentName);
            m.put("title", cur == null ? null : cur.professionTitleName);
            m.put("photo", null);
            m.put("photoStatus", "0");
            m.put("payVisible", 1);
            List<Map<String, Object>> entries = new ArrayList<>();
            for (String[] e : ME_ENTRIES) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("code", e[0]);
                entry.put("name", e[1]);
                entry.put("linkType", e[2]);
                entry.put("openFlag", "3000".equals(e[0]) ? 0 : 1);
                entries.add(entry);
            }
            m.put("meEntries", entries);
            return m;
        });
        // an uncertified doctor is asked to certify (the H5 certification page)
        b.route("GET", "/saas/apply-tip", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            if ("2".equals(a.authStatus)) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", "1".equals(a.authStatus) ? "认证资料审核中，审核通过后可开通问诊服务" : "完成实名认证后可开通问诊服务");
            m.put("btn", "1".equals(a.authStatus) ? "" : "去认证");
            m.put("url", "http://" + req.header("host") + "/h5/" + BaseRoutes.h5Page("role_auth"));
            return m;
        });
        b.route("GET", "/notifycenter/api/user/msg/switch/get", req -> noDisturbing(BaseRoutes.account(req).id));
        b.route("POST", "/notifycenter/api/user/msg/switch/change", req -> {
            String state = req.param("state");
            if (!"1".equals(state) && !"0".equals(state)) throw new Backend.ApiError(3002, "开关状态不正确");
            noDisturbing(BaseRoutes.account(req).id).put("state", state);
            return true;
        });
        b.route("GET", "/api/cms/doctor_app/upgrade", req -> {
            String[] r = release;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", r == null ? "0" : "1");
            m.put("value", "已是最新版本");
            if (r != null) {
                Map<String, Object> android = new LinkedHashMap<>();
                android.put("latestVersion", r[0]);
                android.put("minimumVersion", r[1]);
                android.put("downloadUrl", r[2]);
                m.put("android", android);
            }
            return m;
        });
        b.route("GET", "/api/cms/doctor_app/start_page/get", req -> {
            if (launchAd == null) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageUrl", launchAd);
            m.put("imageUrlId", String.valueOf(launchAd.hashCode()));
            return m;
        });
    }

    private static Map<String, Object> login(Backend b, Backend.Request req, BaseRoutes.Account a) {
        String token = b.newSession(a.id);
        req.replyHeaders.put(Backend.TOKEN_HEADER, token);
        return a.userInfo(token);
    }

    // ================================================================ section 2: views (wemay, social, ...)
}
