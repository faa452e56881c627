/*
 * Stand-in endpoints of com.renvitec.doctor.mvvm (with Mvvm2Routes). Accounts and sessions are BaseRoutes'; the login endpoints are ViewsRoutes'.
 * The web container, bridge and navigator; news, the OAuth centre's apps, the doctor's card, patient remarks.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class MvvmRoutes implements Backend.Routes {

    // ================================================================ web container, bridge, navigator

    /** Customer-service numbers set by each institution: institutionId -> phone. */
    private static final Map<String, String> SERVICE_PHONES = new ConcurrentHashMap<>();

    /** An institution sets (or, with null, clears) its own customer-service number. */
    public static void setServicePhone(String institutionId, String phone) {
        if (phone == null) SERVICE_PHONES.remove(institutionId);
        else SERVICE_PHONES.put(institutionId, phone);
    }

    private static boolean institutionExists(String institutionId) {
        for (BaseRoutes.Account a : BaseRoutes.accounts().all()) {
            for (BaseRoutes.Institution i : a.institutions) {
                if (i.institutionId.equals(institutionId)) return true;
            }
        }
        return false;
    }

    private void registerNavigator(Backend b) {
        // PageInterceptor.toCustomerServicePhone: the institution's number, "" when it set none
        b.route("GET", "/dprs/saas/institution/customer_service_phone", req -> {
            req.requireUser();
            String id = req.param("practiceInstitutionId");
            if (id == null || id.isEmpty() || !institutionExists(id)) {
                throw new Backend.ApiError(40001, "机构不存在");
            }
            String phone = SERVICE_PHONES.get(id);
            return phone == null ? "" : phone;
        });
    }

    // ================================================================ end of web container, bridge, navigator

    // ================================================================ news, OAuth apps, card, remarks

    private static final AtomicLong IDS = new AtomicLong(30000);
    /** news for doctors, newest first: newsId, newsType, title, introduction, content */
    private static final List<Map<String, Object>> NEWS = new CopyOnWriteArrayList<>();
    /** apps registered at the OAuth centre: clientId -> {clientName, icon, scope} */
    private static final Map<String, Map<String, Object>> CLIENTS = new ConcurrentHashMap<>();
    /** account id -> weimaihao -> the doctor's remark on that patient */
    public static final Map<String, Map<String, String>> REMARKS = new ConcurrentHashMap<>();

    /** The platform publishes news of a type; returns its id. */
    public static String addNews(String newsType, String title, String introduction, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("newsId", String.valueOf(IDS.incrementAndGet()));
        n.put("newsType", newsType);
        n.put("title", title);
        n.put("introduction", introduction);
        n.put("image", "");
        n.put("content", content);
        NEWS.add(0, n);
        return (String) n.get("newsId");
    }

    /** An app registers at the OAuth centre, asking for the given scope. */
    public static void addClient(String clientId, String clientName, String scope) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("clientName", clientName);
        c.put("icon", "");
        c.put("scope", scope);
        CLIENTS.put(clientId, c);
    }

    private void registerNews(Backend b) {
        b.route("GET", "/doctor/doctor_news_records", req -> {
            req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : NEWS) {
                if (!n.get("newsType").equals(req.param("newsType"))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"newsId", "title", "image"}) row.put(k, n.get(k));
                rows.add(row);
            }
            Map<String, Object> m = CoreRoutes.page(rows, req, "doctorNewsVos");
            m.put("commentsNum", 0);
            return m;
        });
        // the news page, shared with the doctor's own code in it
        b.route("GET", "/doctor/doctor_news_record", req -> {
            req.requireUser();
            for (Map<String, Object> n : NEWS) {
                if (!n.get("newsId").equals(req.param("newsId"))) continue;
                Map<String, Object> vo = new LinkedHashMap<>(n);
                vo.put("type", 0);
                vo.put("shareLink", "http://" + req.header("host") + "/h5/app/index.html#/news?newsId=%newsId&userCode=%userCode&isShare=%isShare");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("doctorNewsDetailVo", vo);
                return m;
            }
            throw new Backend.ApiError(40004, "该新闻不存在");
        });
        b.route("GET", "/oc/oauthcenter/client/info", req -> {
            req.requireUser();
            Map<String, Object> c = CLIENTS.get(String.valueOf(req.param("client_id")));
            if (c == null) throw new Backend.ApiError(40004, "应用不存在");
            return c;
        });
        b.route("GET", "/me/card", req -> {
            BaseRoutes.Account a = BaseRoutes.account(req);
            BaseRoutes.Institution i = a.currentInstitution();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("doctorName", a.name);
            m.put("photo", a.photo);
            m.put("hospitalName", i == null ? null : i.name);
            m.put("departmentName", i == null ? null : i.departmentName);
            m.put("title", a.title != null ? a.title : i == null ? null : i.professionTitleName);
            m.put("skill", a.skill);
            return m;
        });
        b.route("PUT", "/patient_user/remark", req -> {
            String account = req.requireUser();
            String patient = req.param("weimaihao");
            if (patient == null || patient.isEmpty()) throw new Backend.ApiError(40001, "缺少患者");
            String remark = req.param("remark") == null ? "" : req.param("remark").trim();
            REMARKS.computeIfAbsent(account, k -> new ConcurrentHashMap<>()).put(patient, remark);
            return remark;
        });
    }

    // ================================================================ end of news, OAuth apps, card, remarks

    @Override
    public void register(Backend b) {
        registerNavigator(b);
        registerNews(b);
    }
}
