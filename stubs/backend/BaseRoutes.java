/*
 * Stand-in endpoints of com.renvitec.base: accounts (shared with the other logins), institutions and doctor info,
 * the H5 page config, doctor services, password update (CryptoUtil2's AES), and the fetal-monitor reports with their
 * audio and heart-rate files.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves doctor-app endpoints from in-memory state. A static block seeds one doctor with two
 * institutions, two fetal reports and the H5 page table, and most route handlers first resolve the
 * signed-in account through account() before they read or change those shared maps. Each fetal
 * report holds generated heart-rate, toco and movement frames, four a second. From these, summary,
 * score, fhrJson and silentMp3 build the list entries, the CTG score, the heart-rate file and a
 * silent audio file. sendRange then serves those files starting from a requested byte.
 */
public final class BaseRoutes implements Backend.Routes {

    /** The key the app's CryptoUtil2 encrypts passwords with (AES/ECB/PKCS5Padding, Base64). */
    static final String PASSWORD_KEY = "TelnerexPwdKey16";

    // ---------------------------------------------------------------- shared state

    /** A doctor's account; other Routes classes read and change it through {@link #accounts()}. */
    public static final class Account {
        public final String id;
        public final long registerId;
        public final long userId;
        public String phone;
        /** Plain password; null when none was set. */
        public String password;
        public String name;
        public String sex = "1";
        public String userType = "10000";
        /** "0" uncertified, "1" in review, "2" certified. */
        public String authStatus = "2";
        /** What the doctor wrote on the profile (skill, introduction), the avatar's address, the title chosen. */
        public String skill;
        public String intro;
        public String photo;
        public String title;
        public final List<Institution> institutions = new ArrayList<>();
        /** institutionId of the portal institution the doctor works in now. */
        public String currentInstitutionId;

        Account(String id, long registerId, long userId, String phone, String password, String name) {
            this.id = id;
            this.registerId = registerId;
            this.userId = userId;
            this.phone = phone;
            this.password = password;
            this.name = name;
        }

        public Institution currentInstitution() {
            for (Institution i : institutions) if (i.institutionId.equals(currentInstitutionId)) return i;
            return institutions.isEmpty() ? null : institutions.get(0);
        }

        /** The user JSON a login answers with (the app's UserInfo: registerId, userId, token...). */
        public Map<String, Object> userInfo(String token) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("registerId", registerId);
            m.put("userId", userId);
            m.put("token", token);
            m.put("name", name);
            m.put("phone", phone);
            m.put("sex", sex);
            m.put("userType", userType);
            m.put("certStatus", authStatus);
            List<String> ids = new ArrayList<>();
            for (Institution i : institutions) ids.add(i.institutionId);
            m.put("hospitalIds", ids);
            return m;
        }
    }

    /** One of a doctor's practice institutions, with the department and title the doctor holds there. */
    public static final class Institution {
        public final String institutionId;
        public final String name;
        public final String departmentName;
        public final String professionTitleName;
        public boolean visible = true;
        public boolean telnerexWorkbench;
        /** serviceType -> open (1) or closed (0) */
        public final Map<Integer, Integer> services = new LinkedHashMap<>();

        public Institution(String institutionId, String name, String departmentName, String professionTitleName) {
            this.institutionId = institutionId;
            this.name = name;
            this.departmentName = departmentName;
            this.professionTitleName = professionTitleName;
        }
    }

    /** The accounts of the stand-in, shared by every Routes class. */
    public static final class Accounts {
        private final Map<String, Account> byId = new ConcurrentHashMap<>();
        private final AtomicLong ids = new AtomicLong(1000);

        public synchronized Account create(String phone, String password, String name) {
            long n = ids.incrementAndGet();
            Account a = new Account("doc" + n, 500000 + n, 800000 + n, phone, password, name);
            byId.put(a.id, a);
            return a;
        }

        public Account byId(String id) {
            return id == null ? null : byId.get(id);
        }

        public Account byPhone(String phone) {
            for (Account a : byId.values()) if (a.phone.equals(phone)) return a;
            return null;
        }

        public List<Account> all() {
            return new ArrayList<>(byId.values());
        }
    }

    /** A fetal-monitor report sent to a doctor: 4 frames a second of heart rate, toco and movement. */
    public static final class FetalReport {
        public final String mid;
        public final String doctorId;
        public final String pUid;
        public final String patientName;
        public final String createTime;
        public final int[] heartRates;
        public final int[] tocos;
        public final boolean[] movements;
        public String status = "0";
        public String doctorAdvice;

        FetalReport(String mid, String doctorId, String pUid, String patientName, String createTime,
                    int[] heartRates, int[] tocos, boolean[] movements) {
            this.mid = mid;
            this.doctorId = doctorId;
            this.pUid = pUid;
            this.patientName = patientName;
            this.createTime = createTime;
            this.heartRates = heartRates;
            this.tocos = tocos;
            this.movements = movements;
        }
    }

    private static final Accounts ACCOUNTS = new Accounts();
    private static final Map<String, FetalReport> REPORTS = new ConcurrentHashMap<>();
    /** H5 page key -> path under the H5 host (what h5_config hands out). */
    private static final Map<String, String> H5_PAGES = new ConcurrentHashMap<>();
    private static final AtomicLong REPORT_IDS = new AtomicLong(70000);

    static {
        Account doctor = ACCOUNTS.create("13800000001", "123456", "张医生");
        Institution a = new Institution("1001", "第一人民医院", "心内科", "主任医师");
        a.telnerexWorkbench = true; // its workbench is the app's own (1002's is the page its navigation names)
        a.services.put(1, 1);
        a.services.put(2, 0);
        Institution b = new Institution("1002", "妇幼保健院", "产科", "副主任医师");
        b.services.put(1, 0);
        b.services.put(2, 1);
        doctor.institutions.add(a);
        doctor.institutions.add(b);
        doctor.currentInstitutionId = a.institutionId;
        addFetalReport(doctor, "P3001", "李女士", "2026-12-01 09:30:00", 140, 60);
        addFetalReport(doctor, "P3001", "李女士", "2026-12-08 10:00:00", 95, 60);
        for (String key : new String[]{"my_wallet", "userAgreement", "userPrivacy", "privacyPolicy", "permissionUrl",
                "doctorJoin", "user_helper", "my_orderlist", "microDrill", "myservice_new", "certification",
                "fetal_heart_history", "app_share", "my_qrcard_new", "doctorhome", "role_auth", "recommend_home",
                "avatarupload", "bean_explain", "user_guid", "telnerex_college"}) {
            H5_PAGES.put(key, "app/index.html#/" + key);
        }
        H5_PAGES.put("recommend_detail", "app/index.html#/recommend_detail?disId=%disId");
        H5_PAGES.put("patientdata", "app/index.html#/patientdata?customerRegId=%customerRegId");
        H5_PAGES.put("informUser", "app/index.html#/informUser?doctorUserID=%doctorUserID&imTargetID=%imTargetID&telnerexHao=%telnerexHao");
        H5_PAGES.put("recordArchive", "app/index.html#/recordArchive?customerId=%customerId&mainCustomerId=%mainCustomerId");
        H5_PAGES.put("chatout", "app/index.html#/chatout?orderId=%orderId");
        H5_PAGES.put("group_chatout", "app/index.html#/group_chatout?orderId=%orderId&chatType=%chatType&targetId=%targetId&from=%from");
        H5_PAGES.put("bean_exchange", "app/index.html#/bean_exchange?id=%id&token=%token");
        H5_PAGES.put("chartDetail", "app/index.html#/chartDetail?gaugeId=%gaugeId");
        H5_PAGES.put("chartTestResult", "app/index.html#/chartTestResult?recordId=%recordId&weimaihao=%weimaihao");
        H5_PAGES.put("specialized_detail_url", "app/index.html#/specialized_detail_url?dUId=%dUId&id=%id");
        H5_PAGES.put("hch_service_detail", "app/index.html#/hch_service_detail?commodityId=%commodityId&doctorId=%doctorId");
        H5_PAGES.put("hch_order_detail", "app/index.html#/hch_order_detail?orderNo=%orderNo&orderNoEncrypt=%orderNoEncrypt");
        H5_PAGES.put("recommend_notice", "app/index.html#/recommend_notice?aid=%aid&type=%type&goodsId=%goodsId&shopId=%shopId&doctorId=%doctorId&doctorUserId=%doctorUserId&specialServiceId=%specialServiceId");
        H5_PAGES.put("recommend_article", "app/index.html#/recommend_article?aid=%aid");
        H5_PAGES.put("recommend_middle", "app/index.html#/recommend_middle?goodsId=%goodsId&typeId=%typeId");
        H5_PAGES.put("goods_detail", "app/index.html#/goods_detail?goodsId=%goodsId&shopId=%shopId");
        H5_PAGES.put("service_detail_ct", "app/index.html#/service_detail_ct?goodsId=%goodsId&typeId=%typeId");
        H5_PAGES.put("my_collection", "app/index.html#/my_collection?doctorId=%doctorId&isOutside=%isOutside&doctorName=%doctorName&doctorType=%doctorType");
        H5_PAGES.put("assistant_reward_url", "app/index.html#/assistant_reward_url?areaId=%s");
        H5_PAGES.put("askAndAnswerDetil", "app/index.html#/askAndAnswerDetil?questionId=%questionId");
    }

    /** The path under the H5 host of a page of the H5 page list, or null. */
    public static String h5Page(String key) {
        return H5_PAGES.get(key);
    }

    /** The shared account store (the other login and profile endpoints use it). */
    public static Accounts accounts() {
        return ACCOUNTS;
    }

    /** The signed-in account of a request, or ApiError 407. */
    public static Account account(Backend.Request req) {
        Account a = ACCOUNTS.byId(req.requireUser());
        if (a == null) throw new Backend.ApiError(Backend.CODE_LOGGED_OUT, "账号不存在");
        return a;
    }

    /** Adds a report of `seconds` length whose heart rate swings around `baseline`. */
    public static FetalReport addFetalReport(Account doctor, String pUid, String patientName, String createTime,
                                             int baseline, int seconds) {
        int frames = seconds * 4;
        int[] rates = new int[frames];
        int[] tocos = new int[frames];
        boolean[] moves = new boolean[frames];
        for (int i = 0; i < frames; i++) {
            double t = i / 4.0;
            // a slow swing of +-8 bpm, and a 20 bpm acceleration of 15 s every 20 s
            int swing = (int) Math.round(8 * Math.sin(t / 3.0));
            int acc = (t % 20) < 15 && (t % 20) >= 5 ? 20 : 0;
            rates[i] = baseline + swing + acc;
            tocos[i] = 10 + (int) Math.round(10 * (1 + Math.sin(t / 10.0)));
            moves[i] = i % 80 == 8;
        }
        String mid = String.valueOf(REPORT_IDS.incrementAndGet());
        FetalReport r = new FetalReport(mid, doctor.id, pUid, patientName, createTime, rates, tocos, moves);
        REPORTS.put(mid, r);
        // the monitoring service tells the doctor over IM: the message tab's fetal row (account system000003)
        com.tencent.imsdk.v2.V2TIMCloud.get().sendText("system000003", doctor.id, patientName + "的胎心监护报告待解读");
        return r;
    }

    public static FetalReport report(String mid) {
        return mid == null ? null : REPORTS.get(mid);
    }

    // ---------------------------------------------------------------- endpoints

    @Override
    public void register(Backend b) {
        b.route("GET", "/api/cms/doctor_app/h5_config", req -> {
            String host = req.header("host");
            List<Map<String, String>> out = new ArrayList<>();
            for (Map.Entry<String, String> e : H5_PAGES.entrySet()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("key", e.getKey());
                m.put("value", "http://" + host + "/h5/" + e.getValue());
                out.add(m);
            }
            return out;
        });

        b.route("GET", "/api/saas/portal/portal/app/user_institutions", req -> {
            Account a = account(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Institution i : a.institutions) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("institutionId", i.institutionId);
                m.put("name", i.name);
                m.put("visible", i.visible ? "1" : "0");
                m.put("isTelnerexWorkbench", i.telnerexWorkbench ? "1" : "0");
                m.put("categoryName", "医院");
                out.add(m);
            }
            return out;
        });

        b.route("POST", "/api/saas/portal/portal/doctor/institution/switch", req -> {
            Account a = account(req);
            String id = req.param("institutionId");
            for (Institution i : a.institutions) {
                if (i.institutionId.equals(id)) {
                    a.currentInstitutionId = id;
                    return true;
                }
            }
            throw new Backend.ApiError(40001, "您不在该机构执业");
        });

        b.route("GET", "/portal/account/doctor/info", req -> {
            Account a = account(req);
            Institution cur = a.currentInstitution();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("authStatus", a.authStatus);
            m.put("authStatusDesc", "2".equals(a.authStatus) ? "已认证" : "未认证");
            m.put("practiceStatus", cur == null ? 0 : 1);
            m.put("institutionId", cur == null ? -1 : Integer.parseInt(cur.institutionId));
            m.put("institutionName", cur == null ? null : cur.name);
            m.put("departmentName", cur == null ? null : cur.departmentName);
            m.put("professionTitleName", a.title != null ? a.title : cur == null ? null : cur.professionTitleName);
            m.put("skill", a.skill);
            m.put("summary", a.intro);
            m.put("avatarUrl", a.photo);
            List<Map<String, Object>> practices = new ArrayList<>();
            for (Institution i : a.institutions) {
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

        b.route("GET", "/saas/doctor_service/query", req -> {
            Account a = account(req);
            String id = req.param("practiceInstitutionId");
            Institution inst = a.currentInstitution();
            for (Institution i : a.institutions) if (i.institutionId.equals(id)) inst = i;
            List<Map<String, Object>> out = new ArrayList<>();
            if (inst != null) {
                for (Map.Entry<Integer, Integer> e : inst.services.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("serviceType", e.getKey());
                    m.put("isOpen", e.getValue());
                    m.put("name", e.getKey() == 1 ? "图文问诊" : "视频问诊");
                    out.add(m);
                }
            }
            return out;
        });

        // the image-text consult service of the institution the doctor practises in: open when its service 1 is
        b.route("GET", "/dprs/saas/service_config/img_text/detail/get", req -> {
            Account a = account(req);
            Institution inst = a.currentInstitution();
            for (Institution i : a.institutions) if (i.institutionId.equals(req.param("practiceInstitutionId"))) inst = i;
            if (inst == null) throw new Backend.ApiError(-1, "未在机构执业");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("practiceInstitutionId", inst.institutionId);
            m.put("serviceType", "1");
            m.put("title", "图文问诊");
            m.put("serviceStatus", Integer.valueOf(1).equals(inst.services.get(1)) ? "1" : "0");
            return m;
        });

        b.route("POST", "/medicalprovider/account/password-update", req -> {
            Account a = account(req);
            String newPassword = decrypt(req.param("newPassword"));
            if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
                throw new Backend.ApiError(40002, "新密码须为6-20位");
            }
            String old = req.param("password");
            if (a.password != null) {
                if (old == null) throw new Backend.ApiError(40003, "请输入原密码");
                if (!a.password.equals(decrypt(old))) throw new Backend.ApiError(40004, "原密码错误");
            }
            a.password = newPassword;
            return true;
        });

        b.route("GET", "/medicalprovider/account/password-check", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isPassword", account(req).password != null);
            return m;
        });

        registerFetal(b);
    }

    // ---------------------------------------------------------------- fetal monitor

    private void registerFetal(Backend b) {
        b.route("GET", "/product/cardiac_report", req -> {
            Account a = account(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (FetalReport r : sortedReports()) {
                if (r.doctorId.equals(a.id) && "0".equals(r.status)) list.add(summary(req, r));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", list.size());
            m.put("list", list);
            return m;
        });

        b.route("GET", "/product/cardiac_all_reports", req -> {
            Account a = account(req);
            String pUid = req.param("p_uid");
            String status = req.param("status");
            int pageNo = parseInt(req.param("page_no"), 1);
            int pageRow = parseInt(req.param("page_row"), 20);
            List<Map<String, Object>> all = new ArrayList<>();
            for (FetalReport r : sortedReports()) {
                if (!r.doctorId.equals(a.id)) continue;
                if (pUid != null && !pUid.isEmpty() && !pUid.equals(r.pUid)) continue;
                if (status != null && !status.isEmpty() && !status.equals(r.status)) continue;
                all.add(summary(req, r));
            }
            int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageRow));
            int to = Math.min(all.size(), from + pageRow);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", all.size());
            m.put("pageNo", pageNo);
            m.put("list", new ArrayList<>(all.subList(from, to)));
            return m;
        });

        b.route("GET", "/product/cardiac_details", req -> {
            Account a = account(req);
            FetalReport r = report(req.param("mid"));
            if (r == null || !r.doctorId.equals(a.id)) throw new Backend.ApiError(40005, "报告不存在");
            Map<String, Object> data = summary(req, r);
            Score s = score(r);
            data.put("score", s.total);
            data.put("scoringDetails", s.json);
            data.put("doctorAdvice", r.doctorAdvice);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", data);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("detailsResult", result);
            return m;
        });

        b.route("PUT", "/product/cardiac_advice", req -> {
            Account a = account(req);
            JsonObject report = req.json().has("report") && req.json().get("report").isJsonObject()
                    ? req.json().getAsJsonObject("report") : new JsonObject();
            String mid = report.has("mid") && !report.get("mid").isJsonNull() ? report.get("mid").getAsString() : null;
            FetalReport r = report(mid);
            int errmsg;
            if (r == null || !r.doctorId.equals(a.id)) {
                errmsg = -1;
            } else {
                JsonElement content = report.get("content");
                r.doctorAdvice = content == null || content.isJsonNull() ? "" : content.getAsString();
                r.status = "1";
                errmsg = -2;
            }
            Map<String, Object> adviceResult = new LinkedHashMap<>();
            adviceResult.put("errmsg", errmsg);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("adviceResult", adviceResult);
            return m;
        });

        // /files/fetal/{a}_{b}_{mid}.mp3 and /files/fetal/{a}_{b}_{mid}_fhr.json, with Range support
        b.raw("/files/fetal/*", (req, ex) -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            String[] parts = name.replace("_fhr.json", "").replace(".mp3", "").split("_");
            FetalReport r = parts.length == 3 ? report(parts[2]) : null;
            if (r == null) {
                Backend.send(ex, 404, "{\"code\":404,\"message\":\"no such file\",\"data\":null}");
                return;
            }
            byte[] bytes = name.endsWith(".mp3") ? silentMp3(r.heartRates.length / 4)
                    : fhrJson(r).getBytes(StandardCharsets.UTF_8);
            sendRange(ex, req.header("range"), bytes, name.endsWith(".mp3") ? "audio/mpeg" : "application/json");
        });
    }

    private static List<FetalReport> sortedReports() {
        List<FetalReport> list = new ArrayList<>(REPORTS.values());
        list.sort((x, y) -> y.createTime.compareTo(x.createTime));
        return list;
    }

    private static Map<String, Object> summary(Backend.Request req, FetalReport r) {
        String base = "http://" + req.header("host") + "/files/fetal/" + r.pUid.replaceAll("\\D", "") + "_"
                + r.createTime.substring(0, 10).replace("-", "") + "_" + r.mid;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mid", r.mid);
        m.put("p_uid", r.pUid);
        m.put("patientName", r.patientName);
        m.put("createTime", r.createTime);
        m.put("duration", r.heartRates.length / 4);
        m.put("score", score(r).total);
        m.put("status", r.status);
        m.put("mp3Url", base + ".mp3");
        m.put("fhrUrl", base + "_fhr.json");
        return m;
    }

    /** The CTG (NST) score of a report, computed from its heart-rate samples. */
    static final class Score {
        int total;
        String json;
    }

    static Score score(FetalReport r) {
        int n = r.heartRates.length;
        long sum = 0;
        for (int v : r.heartRates) sum += v;
        int bfhr = n == 0 ? 0 : (int) (sum / n);
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int acc = 0;
        int dec = 0;
        int cycles = 0;
        boolean inAcc = false;
        boolean inDec = false;
        int prevDir = 0;
        for (int i = 0; i < n; i++) {
            int v = r.heartRates[i];
            if (Math.abs(v - bfhr) <= 15) {
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
            if (v >= bfhr + 15 && !inAcc) acc++;
            inAcc = v >= bfhr + 15;
            if (v <= bfhr - 15 && !inDec) dec++;
            inDec = v <= bfhr - 15;
            if (i > 0) {
                int dir = Integer.compare(v, r.heartRates[i - 1]);
                if (dir != 0 && prevDir != 0 && dir != prevDir) cycles++;
                if (dir != 0) prevDir = dir;
            }
        }
        int amplitude = max == Integer.MIN_VALUE ? 0 : max - min;
        int minutes = Math.max(1, n / 240);
        int cpm = cycles / 2 / minutes;
        int fm = 0;
        for (boolean m : r.movements) if (m) fm++;

        int sBfhr = bfhr >= 110 && bfhr <= 160 ? 2 : (bfhr >= 100 && bfhr <= 180 ? 1 : 0);
        int sVar = amplitude >= 6 && amplitude <= 25 ? 2 : (amplitude >= 3 ? 1 : 0);
        int sCpm = cpm > 6 ? 2 : (cpm >= 3 ? 1 : 0);
        int sAcc = acc >= 5 ? 2 : (acc >= 1 ? 1 : 0);
        int sDec = dec == 0 ? 2 : (dec <= 2 ? 1 : 0);
        int sFm = fm >= 5 ? 2 : (fm >= 1 ? 1 : 0);
        int total = sBfhr + sVar + sCpm + sAcc + sDec + sFm;

        JsonObject o = new JsonObject();
        o.addProperty("result", bfhr + "," + amplitude + "," + cpm + "," + acc + "," + dec + "," + fm
                + "@" + sBfhr + "," + sVar + "," + sCpm + "," + sAcc + "," + sDec + "," + sFm);
        o.add("totalscore", JsonParser.parseString("[" + total + "," + total + "]"));
        o.add("type", JsonParser.parseString("[" + (sBfhr == 0 ? 2 : 0) + "," + (sVar == 0 ? 3 : 0) + ",0,"
                + (dec == 0 ? 1 : 3) + ",0,0]"));
        o.addProperty("asctype", 0);
        int advise = total >= 8 ? 1 : (total >= 5 ? 2 : 3);
        o.add("advise", JsonParser.parseString("[0," + advise + ",0]"));
        Score s = new Score();
        s.total = total;
        s.json = o.toString();
        return s;
    }

    /** The device's heart-rate file: 10 channels a frame, 4 frames a second, 2 trailing values. */
    static String fhrJson(FetalReport r) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < r.heartRates.length; i++) {
            if (i > 0) data.append(',');
            int move = r.movements[i] ? 1 : 0;
            // fhr1, fhr2, ecg, toco, signal, tocoflag, fmflag, battery, afm, tocoreset
            data.append(r.heartRates[i]).append(",0,0,").append(r.tocos[i]).append(",3,0,").append(move)
                    .append(",7,0,0");
        }
        data.append(",0,0");
        return "{\"bluenum\":\"FM-" + r.mid + "\",\"key\":{\"fhr1\":0,\"fhr2\":1,\"ecg\":2,\"toco\":3,\"signal\":4,"
                + "\"tocoflag\":5,\"fmflag\":6,\"battery\":7,\"afm\":8,\"tocoreset\":9},\"data\":[" + data + "]}";
    }

    /** MPEG-1 layer III frames of silence (128 kbit/s, 44.1 kHz), about `seconds` long. */
    static byte[] silentMp3(int seconds) {
        int frameLength = 417;
        int frames = (int) Math.ceil(seconds * 44100.0 / 1152);
        byte[] out = new byte[frames * frameLength];
        for (int f = 0; f < frames; f++) {
            int o = f * frameLength;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0x64;
        }
        return out;
    }

    static void sendRange(com.sun.net.httpserver.HttpExchange ex, String range, byte[] bytes, String type)
            throws IOException {
        int start = 0;
        if (range != null && range.startsWith("bytes=")) {
            String from = range.substring(6, range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
            start = Math.min(bytes.length, parseInt(from, 0));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = bytes.length - start;
        if (start > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.sendResponseHeaders(start > 0 ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes, start, length);
        }
    }

    /** Reverses the app's CryptoUtil2.encrypt; null when the text is not one. */
    public static String decrypt(String cipherText) {
        if (cipherText == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
