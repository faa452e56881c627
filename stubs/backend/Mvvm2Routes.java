/*
 * Stand-in endpoints of com.renvitec.doctor.mvvm (with MvvmRoutes): practice application, QR cards, wallet token, order notes and
 * score tasks, consult rounds and the pre-consultation sheet, blood-pressure records, the herb catalogue and
 * recipe snapshots, goods distribution. Accounts and sessions are BaseRoutes'.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Mvvm2Routes implements Backend.Routes {

    private static final AtomicLong IDS = new AtomicLong(90000);

    // ---------------------------------------------------------------- practice application

    /** account id -> the last practice application (institutionId, departmentId, profession, title, jobNum) */
    public static final Map<String, Map<String, String>> APPLICATIONS = new ConcurrentHashMap<>();

    private void registerAccount(Backend b) {
        b.route("POST", "/medicalprovider/practice/apply", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String name = req.param("name");
            String institutionId = req.param("institutionId");
            String departmentId = req.param("departmentId");
            if (name == null || name.trim().isEmpty()) throw new Backend.ApiError(40001, "请填写姓名");
            if (institutionId == null || institutionId.isEmpty()) throw new Backend.ApiError(40001, "请选择医院");
            if (departmentId == null || departmentId.isEmpty()) throw new Backend.ApiError(40001, "请选择科室");
            Map<String, String> app = new LinkedHashMap<>();
            for (String k : new String[]{"institutionId", "departmentId", "profession", "professionTitle", "employeeJobNum", "phone"}) {
                app.put(k, req.param(k));
            }
            APPLICATIONS.put(a.id, app);
            a.name = name.trim();
            a.authStatus = "1";
            return a.userInfo(req.header(Backend.TOKEN_HEADER));
        });
        // the doctor's QR cards, one per visible practice institution; only a certified doctor has them
        b.route("GET", "/dprs/api/check_in/institution/doctor_qrcode", req -> qrCards(BaseRoutes.account(req)));
        // the e-hospital cards are the same QR cards
        b.route("GET", "/dprs/api/check_in/ehospital/mycard", req -> qrCards(BaseRoutes.account(req)));
    }

    /** The doctor's QR cards, one per visible practice institution; only a certified doctor has them. */
    static List<Map<String, Object>> qrCards(BaseRoutes.Account a) {
        List<Map<String, Object>> cards = new ArrayList<>();
        if (!"2".equals(a.authStatus)) return cards;
        for (BaseRoutes.Institution i : a.institutions) {
            if (!i.visible) continue;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("doctorUserId", String.valueOf(a.userId));
            c.put("doctorName", a.name);
            c.put("phone", a.phone);
            c.put("photo", "");
            c.put("hospitalName", i.name);
            c.put("departmentName", i.departmentName);
            c.put("professionTitleName", i.professionTitleName);
            String card = "doctor=" + a.userId + "&institution=" + i.institutionId;
            c.put("qrcode", "https://m.medapp.example/qr?" + card);
            c.put("shareDoctorQrcode", "https://m.medapp.example/card?" + card);
            c.put("doctorHomePage", "https://m.medapp.example/doctor?" + card);
            cards.add(c);
        }
        return cards;
    }

    // ---------------------------------------------------------------- wallet token, order notes, score tasks

    private static final long PAY_TOKEN_MILLIS = 2 * 60 * 60 * 1000L;
    /** account id -> {token, expiry millis} */
    private static final Map<String, Object[]> PAY_TOKENS = new ConcurrentHashMap<>();

    private void registerMe(Backend b) {
        b.route("GET", "/me/pay", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            Object[] t = PAY_TOKENS.get(a.id);
            long now = System.currentTimeMillis();
            if (t == null || (long) t[1] <= now) {
                t = new Object[]{"pay-" + UUID.randomUUID().toString().replace("-", ""), now + PAY_TOKEN_MILLIS};
                PAY_TOKENS.put(a.id, t);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("weimaipayToken", t[0]);
            m.put("expiredDateTime", t[1]);
            return m;
        });
        b.route("GET", "/me/order_desc", req -> {
            req.requireUser();
            Map<String, Object> m = new LinkedHashMap<>();
            List<String> desc = new ArrayList<>();
            desc.add("订单完成后，收入计入钱包的待结算金额");
            desc.add("患者确认服务或服务结束 7 天后，待结算金额转为可提现");
            desc.add("退款订单不计收入");
            m.put("orderDesc", desc);
            return m;
        });
        b.route("GET", "/score/tasks", req -> {
            List<Map<String, Object>> tasks = tasks(BaseRoutes.account(req));
            int score = 0;
            for (Map<String, Object> t : tasks) if ((boolean) t.get("done")) score += (int) t.get("score");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("score", score);
            m.put("tasks", tasks);
            return m;
        });
    }

    /** The score tasks and whether the doctor has done them. */
    static List<Map<String, Object>> tasks(BaseRoutes.Account a) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        tasks.add(task("完善个人信息", 10, a.name != null && !a.name.isEmpty()));
        tasks.add(task("完成执业认证", 50, "2".equals(a.authStatus)));
        return tasks;
    }

    private static Map<String, Object> task(String name, int score, boolean done) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("name", name);
        t.put("score", score);
        t.put("done", done);
        return t;
    }

    // ---------------------------------------------------------------- consult rounds, pre-consultation sheet

    private static final int DEFAULT_MAX_ROUND = 3;
    private static final int ADD_MAX_ROUND = 5;
    /** relationId -> {total, used} */
    public static final Map<String, int[]> ROUNDS = new ConcurrentHashMap<>();
    /** relationId -> the last pre-consultation sheet sent to the patient, with its messageId */
    public static final Map<String, JsonObject> PRE_ASK = new ConcurrentHashMap<>();
    /** custom cards sent into consult rooms (orderId, cardType, ...) */
    public static final List<JsonObject> DEFINED_MESSAGES = java.util.Collections.synchronizedList(new ArrayList<>());

    private static int[] rounds(String relationId) {
        return ROUNDS.computeIfAbsent(relationId, k -> new int[]{DEFAULT_MAX_ROUND, 0});
    }

    private static String relation(Backend.Request req) {
        String id = req.param("relationId");
        if (id == null || id.isEmpty()) throw new Backend.ApiError(40001, "缺少关联订单");
        return id;
    }

    private void registerRoom(Backend b) {
        b.route("GET", "/api/saas/media/im/im_round/get_round", req -> {
            req.requireUser();
            String id = relation(req);
            int[] r = rounds(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("relationId", id);
            m.put("totalRound", r[0]);
            m.put("usedRound", r[1]);
            m.put("remainingRound", r[0] - r[1]);
            return m;
        });
        b.route("POST", "/api/saas/media/im/add_round", req -> {
            req.requireUser();
            String id = relation(req);
            String n = req.param("round");
            int add = n == null ? 0 : Integer.parseInt(n);
            int[] r = rounds(id);
            if (add <= 0) throw new Backend.ApiError(40001, "加轮次数无效");
            if (r[0] + add > DEFAULT_MAX_ROUND + ADD_MAX_ROUND) throw new Backend.ApiError(40002, "超过可加轮次");
            r[0] += add;
            return true;
        });
        b.route("GET", "/api/saas/media/im/imRelationInfo", req -> {
            req.requireUser();
            String id = relation(req);
            int[] r = rounds(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("relationId", id);
            m.put("totalRound", r[0]);
            m.put("usedRound", r[1]);
            m.put("remainingRound", r[0] - r[1]);
            m.put("showPreAskFlag", !PRE_ASK.containsKey(id));
            m.put("defaultMaxRound", DEFAULT_MAX_ROUND);
            m.put("addMaxRound", ADD_MAX_ROUND);
            m.put("defaultAddRound", 1);
            return m;
        });
        b.route("POST", "/api/saas/media/im/customCard/preAskToPatient", req -> {
            req.requireUser();
            JsonObject sheet = req.json();
            String id = sheet.has("orderId") && !sheet.get("orderId").isJsonNull() ? sheet.get("orderId").getAsString() : relation(req);
            if (id.isEmpty()) throw new Backend.ApiError(40001, "缺少关联订单");
            if (!sheet.has("messageId") || sheet.get("messageId").isJsonNull()) sheet.addProperty("messageId", "pre" + IDS.incrementAndGet());
            PRE_ASK.put(id, sheet);
            return true;
        });
        b.route("GET", "/api/saas/media/im/customCard/preAskQuery", req -> {
            req.requireUser();
            JsonObject sheet = PRE_ASK.get(relation(req));
            String messageId = req.param("messageId");
            if (sheet == null || (messageId != null && !messageId.isEmpty()
                    && !messageId.equals(sheet.get("messageId").getAsString()))) {
                throw new Backend.ApiError(40004, "预问诊单不存在");
            }
            return sheet;
        });
        b.route("POST", "/api/saas/media/im/send_defined_message", req -> {
            req.requireUser();
            JsonObject card = req.json();
            if (!card.has("orderId") || !card.has("cardType")) throw new Backend.ApiError(40001, "缺少订单或卡片类型");
            DEFINED_MESSAGES.add(card);
            return true;
        });
    }

    // ---------------------------------------------------------------- blood pressure

    /** A measured record sent up by a patient's device. */
    public static final class BloodRecord {
        final long id = IDS.incrementAndGet();
        final String weimaihao;
        final long measureTime;
        final int systolic, diastolic, heartRate;

        BloodRecord(String weimaihao, long measureTime, int systolic, int diastolic, int heartRate) {
            this.weimaihao = weimaihao;
            this.measureTime = measureTime;
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.heartRate = heartRate;
        }
    }

    public static final List<BloodRecord> BLOOD = java.util.Collections.synchronizedList(new ArrayList<>());
    /** reportId -> {weimaihao, start millis} */
    public static final Map<String, Object[]> BLOOD_REPORTS = new ConcurrentHashMap<>();
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** reportId -> the doctor's interpretation */
    public static final Map<String, String> INTERPRETATIONS = new ConcurrentHashMap<>();

    /** A patient's device uploads a measurement (the doctor app only reads them). */
    public static void addBloodRecord(String weimaihao, long measureTime, int systolic, int diastolic, int heartRate) {
        BLOOD.add(new BloodRecord(weimaihao, measureTime, systolic, diastolic, heartRate));
    }

    /** weimaihao -> the health profile the patient filled in (age, sex, height, weight, hypertension...) */
    public static final Map<String, Map<String, Object>> HEALTH = new ConcurrentHashMap<>();
    /** weimaihao -> the visits the patient recorded, newest first */
    public static final Map<String, List<Map<String, Object>>> VISITS = new ConcurrentHashMap<>();

    /** A patient records a visit to a doctor (the doctor app only reads them). */
    public static void addVisit(String weimaihao, String institution, String department, String doctor, String diagnosis, long visitDate) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", IDS.incrementAndGet());
        v.put("institutionName", institution);
        v.put("departmentName", department);
        v.put("doctorName", doctor);
        v.put("diagnosticResult", diagnosis);
        v.put("visitDate", visitDate);
        v.put("createTime", System.currentTimeMillis());
        VISITS.computeIfAbsent(weimaihao, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, v);
    }

    /** A report over a patient's records from startMillis on, a week a page. */
    public static String addBloodReport(String weimaihao, long startMillis) {
        String id = "bp" + IDS.incrementAndGet();
        BLOOD_REPORTS.put(id, new Object[]{weimaihao, startMillis});
        return id;
    }

    private static String day(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(new Date(millis));
    }

    private static Map<String, Object> pressurePage(String weimaihao, long start, long end, int weekNum, int weeks) {
        Map<String, List<Map<String, Object>>> byDay = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        synchronized (BLOOD) {
            for (BloodRecord r : BLOOD) {
                if (!r.weimaihao.equals(weimaihao) || r.measureTime < start || r.measureTime >= end) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("weimaihao", r.weimaihao);
                m.put("measureTime", r.measureTime);
                m.put("systolicPressure", r.systolic);
                m.put("diastolicPressure", r.diastolic);
                m.put("heartRate", r.heartRate);
                m.put("pulsePressure", r.systolic - r.diastolic);
                m.put("isPulsePressureHigh", r.systolic - r.diastolic > 60);
                m.put("healthStatus", r.systolic >= 140 || r.diastolic >= 90 ? 1 : 0);
                byDay.computeIfAbsent(day(r.measureTime), k -> new ArrayList<>()).add(m);
            }
        }
        List<Map<String, Object>> dayList = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", e.getKey());
            d.put("recordList", e.getValue());
            dayList.add(d);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("weekNum", weekNum);
        page.put("weeks", weeks);
        page.put("startTime", start);
        page.put("endTime", end - 1);
        page.put("dayList", dayList);
        return page;
    }

    private void registerBlood(Backend b) {
        // the report and the doctor's interpretation of it; reading it marks it read
        b.route("GET", "/innovation/getReportById", req -> {
            req.requireUser();
            String id = String.valueOf(req.param("reportId"));
            Object[] report = BLOOD_REPORTS.get(id);
            if (report == null) throw new Backend.ApiError(40004, "报告不存在");
            String text = INTERPRETATIONS.get(id);
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("id", id);
            dto.put("weimaihao", report[0]);
            dto.put("interpreteData", text == null ? "" : text);
            dto.put("isInterprete", text == null ? 0 : 1);
            dto.put("isRead", 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bloodPressureReportDTO", dto);
            return m;
        });
        b.route("POST", "/innovation/reportUnscramble", req -> {
            req.requireUser();
            String id = req.param("bloodPressureReportId");
            String text = req.param("interpreteData");
            if (id == null || !BLOOD_REPORTS.containsKey(id)) throw new Backend.ApiError(40004, "报告不存在");
            if (text == null || text.trim().isEmpty()) throw new Backend.ApiError(40001, "请填写解读");
            INTERPRETATIONS.put(id, text.trim());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("flag", true);
            return m;
        });
        b.route("GET", "/innovation/getRecordByReportId", req -> {
            req.requireUser();
            Object[] report = BLOOD_REPORTS.get(String.valueOf(req.param("reportId")));
            if (report == null) throw new Backend.ApiError(40004, "报告不存在");
            String weimaihao = (String) report[0];
            long start = (long) report[1];
            long last = start;
            synchronized (BLOOD) {
                for (BloodRecord r : BLOOD) if (r.weimaihao.equals(weimaihao)) last = Math.max(last, r.measureTime);
            }
            int weeks = (int) ((last - start) / (7 * DAY)) + 1;
            String w = req.param("weekNum");
            int weekNum = w == null || w.isEmpty() ? weeks : Math.max(1, Math.min(weeks, Integer.parseInt(w)));
            long from = start + (weekNum - 1) * 7 * DAY;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pressurePageDTO", pressurePage(weimaihao, from, from + 7 * DAY, weekNum, weeks));
            return m;
        });
        b.route("GET", "/innovation/getRecordsByDate", req -> {
            req.requireUser();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                long from = f.parse(req.param("startDate")).getTime();
                long to = f.parse(req.param("endDate")).getTime() + DAY;
                return pressurePage(req.param("weimaihao"), from, to, 1, 1);
            } catch (java.text.ParseException | NullPointerException e) {
                throw new Backend.ApiError(40001, "日期格式错误");
            }
        });
        // every record of the report, from its start to the last measurement
        b.route("GET", "/innovation/listAllReport", req -> {
            req.requireUser();
            Object[] report = BLOOD_REPORTS.get(String.valueOf(req.param("reportId")));
            if (report == null) throw new Backend.ApiError(40004, "报告不存在");
            long last = (long) report[1];
            synchronized (BLOOD) {
                for (BloodRecord r : BLOOD) if (r.weimaihao.equals(report[0])) last = Math.max(last, r.measureTime);
            }
            return pressurePage((String) report[0], (long) report[1], last + 1, 1, 1);
        });
        // a patient's reports, newest first, with the doctor's interpretation of each
        b.route("GET", "/innovation/getReportList", req -> {
            req.requireUser();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<String, Object[]> e : BLOOD_REPORTS.entrySet()) {
                if (!e.getValue()[0].equals(req.param("weimaihao"))) continue;
                String text = INTERPRETATIONS.get(e.getKey());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", e.getKey());
                r.put("weimaihao", e.getValue()[0]);
                r.put("startTime", e.getValue()[1]);
                r.put("endTime", (long) e.getValue()[1] + 7 * DAY - 1);
                r.put("interpreteData", text == null ? "" : text);
                r.put("isInterprete", text == null ? 0 : 1);
                all.add(r);
            }
            all.sort((x, y) -> Long.compare((long) y.get("startTime"), (long) x.get("startTime")));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("list", CoreRoutes.page(all, req, "list").get("list"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("innovativePageVO", list);
            return m;
        });
        b.route("GET", "/innovation/bloodPressureFileInfo", req -> {
            req.requireUser();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("healthInfoVO", HEALTH.get(String.valueOf(req.param("weimaihao"))));
            return m;
        });
        b.route("GET", "/archive/self_built", req -> {
            req.requireUser();
            List<Map<String, Object>> all = VISITS.getOrDefault(String.valueOf(req.param("telneRexHao")), new ArrayList<>());
            Map<String, Object> m = CoreRoutes.page(all, req, "list");
            m.put("isMore", (int) m.get("currentPage") < (int) m.get("totalPage"));
            return m;
        });
    }

    // ---------------------------------------------------------------- herb catalogue, recipe snapshots

    /** name, unit, price in fen a gram, recommended dose */
    private static final String[][] HERBS = {
            {"黄芪", "g", "12", "15"}, {"党参", "g", "15", "10"}, {"白术", "g", "10", "10"}, {"茯苓", "g", "8", "15"},
            {"甘草", "g", "5", "6"}, {"当归", "g", "20", "10"}, {"川芎", "g", "14", "6"}, {"白芍", "g", "9", "12"},
            {"熟地黄", "g", "11", "15"}, {"陈皮", "g", "6", "6"}, {"半夏", "g", "16", "9"}, {"黄连", "g", "40", "3"},
            {"人参", "g", "60", "9"}, {"五灵脂", "g", "18", "9"}, {"海藻", "g", "7", "12"}, {"川乌", "g", "25", "3"},
            {"藜芦", "g", "30", "1"}, {"炙甘草", "g", "6", "6"}, {"炒白术", "g", "11", "10"},
    };
    /** 十八反 (herbs that must not go together) and 十九畏 (herbs that fear each other), by name */
    private static final String[][] OFF_18 = {{"甘草", "海藻"}, {"炙甘草", "海藻"}, {"川乌", "半夏"}, {"藜芦", "人参"},
            {"藜芦", "党参"}, {"藜芦", "白芍"}};
    /**
     * Like OFF_18 above, this table holds only pairs whose herbs are both in HERBS, while the
     * classic 十八反 and 十九畏 lists name more pairs; collisions() never flags a herb missing from the
     * catalogue, because herbIndex gives -1 for it.
     */
    private static final String[][] FEAR_19 = {{"人参", "五灵脂"}};
    /** a herb and the processed forms the pharmacy may give in its place */
    private static final String[][] REPLACES = {{"甘草", "炙甘草"}, {"白术", "炒白术"}};
    /** the decoction ways: value, label, fee a dose (yuan) */
    private static final String[][] DECOCTIONS = {{"0", "自煎", "0"}, {"1", "代煎", "3"}, {"2", "代煎（浓缩）", "5"}};
    /** account id -> saved recipe snapshots (JSON bodies as sent) */
    public static final Map<String, List<JsonObject>> SNAPSHOTS = new ConcurrentHashMap<>();

    private static Map<String, Object> herb(int i, String orgId) {
        String[] h = HERBS[i];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("drugId", "herb" + (i + 1));
        m.put("id", orgId + "-" + (i + 1));
        m.put("institutionId", orgId);
        m.put("commonName", h[0]);
        m.put("drugName", h[0]);
        m.put("unit", h[1]);
        m.put("costPrice", Integer.parseInt(h[2]));
        m.put("price", Integer.parseInt(h[2]) / 100.0);
        m.put("recommendDose", h[3]);
        m.put("inventory", 1000.0);
        return m;
    }

    /** The catalogue index of a herb id ("herb3"), or -1. */
    private static int herbIndex(String drugId) {
        for (int i = 0; i < HERBS.length; i++) if (("herb" + (i + 1)).equals(drugId)) return i;
        return -1;
    }

    /** The ids among others that the herb forms a pair with in the table. */
    private static List<String> collisions(String[][] table, int herb, List<String> others) {
        List<String> out = new ArrayList<>();
        for (String other : others) {
            int o = herbIndex(other);
            for (String[] pair : table) {
                if (o >= 0 && (pair[0].equals(HERBS[herb][0]) && pair[1].equals(HERBS[o][0])
                        || pair[1].equals(HERBS[herb][0]) && pair[0].equals(HERBS[o][0]))) out.add(other);
            }
        }
        return out;
    }

    private static JsonObject snapshot(String user, String recipeId) {
        for (JsonObject s : SNAPSHOTS.getOrDefault(user, new ArrayList<>())) {
            if (s.get("recipeId").getAsString().equals(recipeId)) return s;
        }
        throw new Backend.ApiError(40004, "处方不存在");
    }

    /** The herbs of a saved recipe: its recipeItems as sent. */
    private static List<JsonObject> recipeItems(JsonObject snapshot) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement data = snapshot.get("snapshotData");
        JsonElement items = data != null && data.isJsonObject() ? data.getAsJsonObject().get("recipeItems") : null;
        if (items != null && items.isJsonArray()) for (JsonElement e : items.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private static void countHerbs(JsonElement e, Map<String, Integer> uses) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) countHerbs(x, uses);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (x.getKey().equals("commonName") && x.getValue().isJsonPrimitive()) uses.merge(x.getValue().getAsString(), 1, Integer::sum);
                else countHerbs(x.getValue(), uses);
            }
        }
    }

    private void registerRecipe(Backend b) {
        b.route("POST", "/api/saas/medicine/org_drug/queryChineseMedicine", req -> {
            req.requireUser();
            String orgId = req.param("orgId");
            String name = req.param("drugName");
            int pageNum = Integer.parseInt(req.param("pageNum") == null ? "1" : req.param("pageNum"));
            int pageSize = Integer.parseInt(req.param("pageSize") == null ? "20" : req.param("pageSize"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = 0; i < HERBS.length; i++) {
                if (name == null || name.isEmpty() || HERBS[i][0].contains(name)) found.add(herb(i, orgId));
            }
            int from = Math.max(0, (pageNum - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size())));
            page.put("size", pageSize);
            page.put("total", found.size());
            return page;
        });
        // the doctor's often-used herbs: those in the recipes the doctor saved, most used first
        b.route("POST", "/api/saas/medicine/org_drug/getCommonlyUsedChineseDrug", req -> {
            String user = req.requireUser();
            String orgId = req.param("orgId");
            Map<String, Integer> uses = new LinkedHashMap<>();
            for (JsonObject s : SNAPSHOTS.getOrDefault(user, new ArrayList<>())) countHerbs(s, uses);
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(uses.entrySet());
            sorted.sort((x, y) -> y.getValue() - x.getValue());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sorted) {
                for (int i = 0; i < HERBS.length; i++) if (HERBS[i][0].equals(e.getKey())) list.add(herb(i, orgId));
            }
            return list;
        });
        b.route("POST", "/api/saas/recipe/temporary/snapshot/recipe", req -> {
            String user = req.requireUser();
            JsonObject body = req.json();
            if (body.size() == 0) throw new Backend.ApiError(40001, "处方内容为空");
            body.addProperty("recipeId", "rx" + IDS.incrementAndGet());
            SNAPSHOTS.computeIfAbsent(user, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(body);
            return true;
        });
        // the doctor signs for the herbs that collide (十八反, 十九畏) or go over their dose
        b.route("POST", "/api/saas/medicine/drug/chineseHerbSignature", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            JsonElement list = req.json().get("drugSignatureParamList");
            List<String> ids = new ArrayList<>();
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsJsonObject().get("drugId").getAsString());
            List<Map<String, Object>> vos = new ArrayList<>();
            for (JsonElement e : list == null || !list.isJsonArray() ? new com.google.gson.JsonArray() : list.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                int i = herbIndex(d.get("drugId").getAsString());
                if (i < 0) throw new Backend.ApiError(40004, "药品不存在");
                List<String> off = collisions(OFF_18, i, ids);
                List<String> fear = collisions(FEAR_19, i, ids);
                int dose = d.get("doseValue").getAsInt();
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("drugId", d.get("drugId").getAsString());
                vo.put("sort", d.has("sort") ? d.get("sort").getAsInt() : 0);
                vo.put("doseValue", dose);
                vo.put("maxValue", HERBS[i][3]);
                vo.put("doseExcess", dose > Integer.parseInt(HERBS[i][3]));
                vo.put("eighteenCollide", !off.isEmpty());
                vo.put("eighteenCollideIds", off);
                vo.put("nineteenCollide", !fear.isEmpty());
                vo.put("nineteenCollideIds", fear);
                vo.put("deleteFlag", false);
                vos.add(vo);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", String.valueOf(a.userId));
            m.put("username", a.name);
            m.put("voList", vos);
            return m;
        });
        b.route("GET", "/api/saas/product/business_setting/get_chinese_recipe_business_setting", req -> {
            req.requireUser();
            List<Map<String, Object>> ways = new ArrayList<>();
            for (String[] d : DECOCTIONS) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("value", d[0]);
                w.put("label", d[1]);
                w.put("extendValue", d[2]);
                ways.add(w);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("decoctionWays", ways);
            m.put("allowIssued", 1);
            return m;
        });
        // the making fee: the chosen decoction way's fee a dose, times the doses
        b.route("POST", "/api/saas/medicine/org_dose/calculate", req -> {
            req.requireUser();
            String way = req.param("productionFeeType");
            int doses = CoreRoutes.parse(req.param("doseCount"), 0);
            if (doses <= 0) throw new Backend.ApiError(40001, "付数不正确");
            for (String[] d : DECOCTIONS) if (d[0].equals(way)) return doses * Double.parseDouble(d[2]);
            throw new Backend.ApiError(40001, "制法不存在");
        });
        b.route("POST", "/api/saas/medicine/org_drug/batch_query_drug_replace", req -> {
            req.requireUser();
            String orgId = req.param("orgId");
            JsonElement ids = req.json().get("drugIdList");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement id : ids == null || !ids.isJsonArray() ? new com.google.gson.JsonArray() : ids.getAsJsonArray()) {
                int i = herbIndex(id.getAsString());
                if (i < 0) continue;
                List<Map<String, Object>> replaces = new ArrayList<>();
                for (String[] r : REPLACES) {
                    for (int j = 0; j < HERBS.length; j++) if (r[0].equals(HERBS[i][0]) && r[1].equals(HERBS[j][0])) replaces.add(herb(j, orgId));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("drugId", id.getAsString());
                m.put("drugName", HERBS[i][0]);
                m.put("drugReplaceItemVOList", replaces);
                out.add(m);
            }
            return out;
        });
        // a saved recipe (templateId) taken up for an order: its herbs as the drug institution holds them now
        b.route("POST", "/api/saas/recipe/platform_recipe/check_drug_to_h5", req -> {
            JsonObject recipe = snapshot(req.requireUser(), String.valueOf(req.param("templateId")));
            String orgId = req.param("drugOrgId");
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonObject item : recipeItems(recipe)) {
                int i = herbIndex(item.has("drugId") ? item.get("drugId").getAsString() : "");
                if (i < 0) continue;
                Map<String, Object> h = herb(i, orgId == null ? "" : orgId);
                h.put("dose", item.has("dose") ? item.get("dose").getAsDouble() : 0);
                items.add(h);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recipeType", 2);
            m.put("recipeChineseItems", items);
            return m;
        });
        // what the doctor shares of a saved recipe with its patient
        b.route("GET", "/api/saas/recipe/recipe_share/recipe_detail", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String recipeId = String.valueOf(req.param("recipeId"));
            List<String> names = new ArrayList<>();
            for (JsonObject item : recipeItems(snapshot(a.id, recipeId))) {
                if (item.has("drugName")) names.add(item.get("drugName").getAsString());
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", a.name + "医生为您开具的中药处方");
            m.put("content", String.join("、", names));
            m.put("icon", "");
            m.put("patientRecipeUrl", "http://" + req.header("host") + "/h5/app/index.html#/recipe?recipeId=" + recipeId);
            return m;
        });
    }

    // ---------------------------------------------------------------- goods distribution

    /** itemId, name, salePrice, typeId, contentId */
    private static final String[][] ITEMS = {
            {"1001", "家用电子血压计", "199.00", "1", "0"}, {"1002", "血糖试纸 50 片", "89.00", "1", "0"},
            {"1003", "在线复诊服务", "30.00", "2", "501"}, {"1004", "慢病随访服务包", "120.00", "2", "502"},
            {"1005", "医用口罩 50 只", "39.90", "1", "0"},
    };

    private void registerGoods(Backend b) {
        b.route("GET", "/item/sales_items", req -> {
            req.requireUser();
            String key = req.param("key");
            int pageNum = Integer.parseInt(req.param("pageNum") == null ? "1" : req.param("pageNum"));
            int pageSize = Integer.parseInt(req.param("pageSize") == null ? "10" : req.param("pageSize"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (String[] it : ITEMS) {
                if (key != null && !key.isEmpty() && !it[1].contains(key)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("itemId", it[0]);
                m.put("name", it[1]);
                m.put("salePrice", it[2]);
                m.put("refPrice", it[2]);
                m.put("typeId", it[3]);
                m.put("contentId", it[4]);
                m.put("salesId", "s" + it[0]);
                m.put("shopId", "shop1");
                m.put("status", "1");
                m.put("pic", "");
                found.add(m);
            }
            int from = Math.max(0, (pageNum - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size())));
            page.put("isMore", from + pageSize < found.size());
            return page;
        });
        b.route("GET", "/item/getItemInfo", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            String itemId = req.param("itemId");
            for (String[] it : ITEMS) {
                if (!it[0].equals(itemId)) continue;
                BaseRoutes.Institution i = a.currentInstitution();
                Map<String, Object> ids = new LinkedHashMap<>();
                ids.put("hospitalId", i == null ? "" : i.institutionId);
                ids.put("departId", "");
                ids.put("employeeId", String.valueOf(a.userId));
                ids.put("merchantId", "shop1");
                ids.put("performId", String.valueOf(a.userId));
                ids.put("serverId", it[4]);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("item", ids);
                return m;
            }
            throw new Backend.ApiError(40004, "商品不存在");
        });
    }

    // ---------------------------------------------------------------- business cards sent into chats

    /** cards sent into chats: userCode of the card, weimaihao of the recipient, orderId */
    public static final List<Map<String, String>> SENT_CARDS = java.util.Collections.synchronizedList(new ArrayList<>());

    /** the office id of an institution's department, as the card pages pass it */
    public static String officeId(BaseRoutes.Institution i) {
        return i.institutionId + "-" + i.departmentName;
    }

    private void registerCards(Backend b) {
        // the offices of the doctor's visible institutions
        b.route("GET", "/patients/doctor/offices", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            List<Map<String, Object>> offices = new ArrayList<>();
            for (BaseRoutes.Institution i : a.institutions) {
                if (!i.visible) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("officeId", officeId(i));
                o.put("officeName", i.name + " " + i.departmentName);
                offices.add(o);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("offices", offices);
            return m;
        });
        // every certified doctor who practises in that office
        b.route("GET", "/patients/doctor/doctor_cards", req -> {
            req.requireUser();
            String officeId = req.param("officeId");
            List<Map<String, Object>> cards = new ArrayList<>();
            String officeName = "";
            for (BaseRoutes.Account d : BaseRoutes.accounts().all()) {
                for (BaseRoutes.Institution i : d.institutions) {
                    if (!officeId(i).equals(officeId) || !"2".equals(d.authStatus)) continue;
                    officeName = i.departmentName;
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("employCode", String.valueOf(d.userId));
                    c.put("officeId", officeId);
                    c.put("orgId", i.institutionId);
                    c.put("orgName", i.name);
                    c.put("doctorName", d.name);
                    c.put("title", i.professionTitleName);
                    c.put("photo", "");
                    c.put("userCode", String.valueOf(d.userId));
                    cards.add(c);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("officeName", officeName);
            m.put("doctorCards", cards);
            return m;
        });
        b.route("PUT", "/patients/doctor/send_card", req -> {
            req.requireUser();
            JsonObject body = req.json();
            String userCode = body.has("userCode") ? body.get("userCode").getAsString() : "";
            String to = body.has("weimaihao") ? body.get("weimaihao").getAsString() : "";
            if (to.isEmpty()) throw new Backend.ApiError(40001, "缺少接收人");
            boolean known = false;
            for (BaseRoutes.Account d : BaseRoutes.accounts().all()) known |= String.valueOf(d.userId).equals(userCode);
            if (!known) throw new Backend.ApiError(40004, "医生不存在");
            Map<String, String> sent = new LinkedHashMap<>();
            sent.put("userCode", userCode);
            sent.put("weimaihao", to);
            sent.put("orderId", body.has("orderId") ? body.get("orderId").getAsString() : "");
            SENT_CARDS.add(sent);
            // the app sends the card message to the patient once the server answers with it
            return sent;
        });
    }

    // ---------------------------------------------------------------- nurse home-care voice records

    /** fulfilment (order) id -> the voice records saved for it */
    public static final Map<String, List<Map<String, Object>>> MEDIA = new ConcurrentHashMap<>();

    private void registerMedia(Backend b) {
        b.route("GET", "/innovative/medicalhome/media/list", req -> {
            req.requireUser();
            return MEDIA.getOrDefault(req.param("fulfilId") == null ? "" : req.param("fulfilId"), new ArrayList<>());
        });
        b.route("POST", "/innovative/medicalhome/media/save", req -> {
            req.requireUser();
            String fulfilId = req.param("fulfilId");
            String src = req.param("srcUrl");
            if (fulfilId == null || fulfilId.isEmpty() || src == null || src.isEmpty()) throw new Backend.ApiError(40001, "参数错误");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(IDS.incrementAndGet()));
            m.put("srcUrl", src);
            m.put("duration", req.param("duration"));
            m.put("createTime", Long.parseLong(req.param("fileCreateTime") == null ? "0" : req.param("fileCreateTime")));
            MEDIA.computeIfAbsent(fulfilId, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(m);
            return m.get("id");
        });
    }

    // ---------------------------------------------------------------- live classes

    /** lesson id -> {push_url, start_time (s), state, live_finish_url, look_back_url} */
    public static final Map<String, Map<String, Object>> LESSONS = new ConcurrentHashMap<>();
    /** chat room id -> members in it */
    public static final Map<String, Integer> ROOM_MEMBERS = new ConcurrentHashMap<>();

    /** A lesson starting at startSeconds; state "3" is an ended one. */
    public static String addLesson(long startSeconds, String state, String lookBackUrl) {
        String id = String.valueOf(IDS.incrementAndGet());
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("push_url", "rtmp://push.medapp.example/live/" + id);
        l.put("start_time", String.valueOf(startSeconds));
        l.put("state", state);
        l.put("live_finish_url", "https://m.medapp.example/live/finish?id=" + id);
        l.put("look_back_url", lookBackUrl);
        Map<String, String> formula = new LinkedHashMap<>();
        formula.put("a", "1");
        formula.put("b", "0");
        l.put("lvb_formula", formula);
        LESSONS.put(id, l);
        return id;
    }

    private void registerLive(Backend b) {
        b.route("GET", "/Api/Doctor/pushLVB", req -> {
            req.requireUser();
            Map<String, Object> l = LESSONS.get(req.param("id") == null ? "" : req.param("id"));
            if (l == null) throw new Backend.ApiError(40004, "直播课不存在");
            return l;
        });
        b.route("GET", "/imcenter/rongCloud/chatRoom/member_count", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memberCount", ROOM_MEMBERS.getOrDefault(req.param("chatRoomId") == null ? "" : req.param("chatRoomId"), 0));
            return m;
        });
    }

    @Override
    public void register(Backend b) {
        registerCards(b);
        registerMedia(b);
        registerLive(b);
        registerAccount(b);
        registerMe(b);
        registerRoom(b);
        registerBlood(b);
        registerRecipe(b);
        registerGoods(b);
    }
}
