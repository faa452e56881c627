/*
 * Stand-in for BJCA's 医网信 (YWX) cloud, which the CA SDK (cn.org.bjca.sdk) calls: activation codes, certificate
 * binding and details, stamps, sign jobs. Its envelope is {"status","message","data"} with "0" for success.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkRoutes implements Backend.Routes {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long CERT_DAYS = 365;

    /** A doctor at 医网信, per client (app) and phone. */
    static final class User {
        String userId;
        String clientId;
        String phone;
        String authCode;
        String sm2Cert;
        String rsaCert;
        String deviceId;
        long boundAt;
        String stampPic;
    }

    /** A sign job: the documents (unique ids) and, once signed, their signatures. */
    static final class Job {
        String userId;
        List<String> uniqueIds = new ArrayList<>();
        Map<String, String> signatures = new LinkedHashMap<>();
    }

    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, Job> jobs = new ConcurrentHashMap<>();

    static final class YwxError extends RuntimeException {
        final String status;

        YwxError(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Ywx {
        Object handle(Backend.Request request);
    }

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        ywx("/am/v3/doctor/cert/activeCode", req -> {
            String clientId = required(req, "clientId");
            String phone = required(req, "phoneNum");
            if (!phone.matches("1[3-9]\\d{9}")) throw new YwxError("1009", "手机号格式不正确");
            User user = users.computeIfAbsent(clientId + "|" + phone, k -> {
                User u = new User();
                u.userId = UUID.randomUUID().toString().replace("-", "");
                u.clientId = clientId;
                u.phone = phone;
                return u;
            });
            user.authCode = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            JsonObject data = new JsonObject();
            data.addProperty("userId", user.userId);
            data.addProperty("msspAppId", "mssp-" + clientId);
            data.addProperty("authCode", user.authCode);
            data.addProperty("hasCert", user.sm2Cert != null);
            return data;
        });
        ywx("/am/v3/doctor/cert/bind", req -> {
            User user = byId(required(req, "userId"));
            String sm2Cert = required(req, "sm2Cert");
            user.sm2Cert = sm2Cert;
            user.rsaCert = req.param("cert");
            user.deviceId = req.param("deviceId");
            user.boundAt = System.currentTimeMillis();
            JsonObject data = new JsonObject();
            data.addProperty("stampPic", user.stampPic);
            data.addProperty("openId", user.userId);
            return data;
        });
        ywx("/am/v3/doctor/cert/detail", req -> certInfo(bound(req)));
        ywx("/am/v3/doctor/cert/resetInfo", req -> certInfo(bound(req)));
        ywx("/am/v3/doctor/user/info", req -> certInfo(bound(req)));
        ywx("/am/v3/doctor/stamp/save", req -> {
            User user = bound(req);
            user.stampPic = required(req, "stamp");
            return null;
        });
        ywx("/am/v3/sign/signId", req -> {
            User user = bound(req);
            Job job = new Job();
            job.userId = user.userId;
            String id = UUID.randomUUID().toString().replace("-", "");
            jobs.put(id, job);
            JsonObject data = new JsonObject();
            data.addProperty("bussinessId", id);
            return data;
        });
        ywx("/mssp/signJob", req -> {
            Job job = jobs.get(required(req, "jobId"));
            if (job == null) throw new YwxError("1012", "签名任务不存在");
            JsonArray documents = new JsonArray();
            for (String id : job.uniqueIds.isEmpty() ? List.of(required(req, "jobId")) : job.uniqueIds) {
                JsonObject doc = new JsonObject();
                doc.addProperty("businessId", id);
                doc.addProperty("data", id);
                documents.add(doc);
            }
            JsonObject data = new JsonObject();
            data.add("documents", documents);
            return data;
        });
        ywx("/am/v3/recipe/batch/signId", req -> newJob(req, "signedData"));
        ywx("/am/v3/recipe/batch/signedData", req -> {
            JsonElement list = req.json().get("signedDataList");
            if (list == null || !list.isJsonArray()) throw new YwxError("1003", "参数不能为空");
            for (JsonElement e : list.getAsJsonArray()) {
                String id = e.getAsJsonObject().get("uniqueId").getAsString();
                Job job = jobOf(id);
                if (job == null) throw new YwxError("1012", "签名任务不存在:" + id);
                job.signatures.put(id, e.getAsJsonObject().get("signP1Data").getAsString());
            }
            return null;
        });
        ywx("/am/v3/recipe/batch/result", req -> {
            if (jobs.get(required(req, "businessGroupId")) == null) throw new YwxError("1012", "签名任务不存在");
            return null;
        });
        ywx("/am/v3/recipe/single/signId", req -> newJob(req, "signId"));
        ywx("/am/v3/recipe/single/result", req -> {
            Job job = jobs.get(required(req, "businessGroupId"));
            if (job == null) throw new YwxError("1012", "签名任务不存在");
            if (!job.userId.equals(req.param("userId"))) throw new YwxError("1013", "签名用户不匹配");
            JsonObject data = new JsonObject();
            JsonArray ids = new JsonArray();
            job.uniqueIds.forEach(ids::add);
            data.add("uniqueIds", ids);
            return data;
        });
    }

    /** A sign job for the documents of the request. */
    private JsonObject newJob(Backend.Request req, String resultType) {
        User user = bound(req);
        Job job = new Job();
        job.userId = user.userId;
        JsonElement ids = req.json().get("signDataIdList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new YwxError("1003", "参数不能为空");
        for (JsonElement id : ids.getAsJsonArray()) job.uniqueIds.add(id.getAsString());
        String id = UUID.randomUUID().toString().replace("-", "");
        jobs.put(id, job);
        JsonObject data = new JsonObject();
        data.addProperty("businessGroupId", id);
        data.addProperty("submitSignResultType", resultType);
        return data;
    }

    private Job jobOf(String uniqueId) {
        for (Job job : jobs.values()) {
            if (job.uniqueIds.contains(uniqueId)) return job;
        }
        return null;
    }

    private void ywx(String path, Ywx handler) {
        backend.raw(path, (req, ex) -> {
            JsonObject out = new JsonObject();
            try {
                Object data = handler.handle(req);
                out.addProperty("status", "0");
                out.addProperty("message", "操作成功");
                out.add("data", backend.gson.toJsonTree(data));
            } catch (YwxError e) {
                out.addProperty("status", e.status);
                out.addProperty("message", e.getMessage());
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            Backend.send(ex, 200, out.toString());
        });
    }

    private static String required(Backend.Request req, String name) {
        String value = req.param(name);
        if (value == null || value.isEmpty()) throw new YwxError("1003", "参数" + name + "不能为空");
        return value;
    }

    private User byId(String userId) {
        for (User user : users.values()) {
            if (user.userId.equals(userId)) return user;
        }
        throw new YwxError("1001", "用户不存在");
    }

    /** The user of the request, who must hold a bound certificate. */
    private User bound(Backend.Request req) {
        User user = byId(required(req, "userId"));
        if (user.sm2Cert == null) throw new YwxError("1001", "不存在本地证书，请先下载证书");
        return user;
    }

    private static JsonObject certInfo(User user) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.userId);
        data.addProperty("openId", user.userId);
        data.addProperty("clientId", user.clientId);
        data.addProperty("phoneNum", user.phone);
        data.addProperty("deviceId", user.deviceId);
        data.addProperty("startDate", format.format(new Date(user.boundAt)));
        data.addProperty("endDate", format.format(new Date(user.boundAt + CERT_DAYS * DAY)));
        data.addProperty("nowDate", format.format(new Date()));
        data.addProperty("certUpdateTipDay", 30);
        data.addProperty("stampPic", user.stampPic);
        return data;
    }
}
