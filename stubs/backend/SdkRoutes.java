/*
 * Stand-in for BJCA's 医网信 (YWX) cloud, which the CA SDK (cn.org.bjca.sdk) calls: activation codes, certificate
 * binding and details, stamps, sign jobs, the cloud certificate (SMS check, PIN, grants, signing with the key kept
 * here) and automatic signing. Its envelope is {"status","message","data"} with "0" for success. The holder's
 * identity (name, sex, unit) is the doctor's account of that phone.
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

/**
 * Keeps 医网信 users (keyed by client id and phone) and sign jobs in memory, and answers every path
 * through ywx, which wraps a handler's result, or a YwxError's status and message, in the
 * {status,message,data} envelope, always with HTTP status 200.
 */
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
        /** the cloud certificate: the SMS code last sent, the PIN (as the SDK encodes it), the key kept here */
        String smsCode;
        String cloudPin;
        java.security.KeyPair cloudKey;
        long keepPinUntil;
        /** grants to sign for another user: grantedUserId -> until (millis) */
        final Map<String, Long> grants = new ConcurrentHashMap<>();
        /** automatic signing: clientId -> sysTag -> until (millis) */
        final Map<String, Map<String, Long>> autoSign = new ConcurrentHashMap<>();
    }

    /** A sign job: the documents (unique ids) and, once signed, their signatures. */
    static final class Job {
        String userId;
        List<String> uniqueIds = new ArrayList<>();
        Map<String, String> signatures = new LinkedHashMap<>();
    }

    final Map<String, User> users = new ConcurrentHashMap<>();
    private static final long AUTO_SIGN_DAYS = 1;
    /** the issuer of the certificates (the signet stand-in's CA) */
    private static final String ISSUER = "Signet Stand-in CA";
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
        registerCloud();
        registerAutoSign();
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

    /** The user of the request: by userId, or the one bound on the requesting device for its client. */
    private User requester(Backend.Request req) {
        if (req.param("userId") != null) return byId(req.param("userId"));
        for (User user : users.values()) {
            if (user.deviceId != null && user.deviceId.equals(req.header("deviceId"))
                    && user.clientId.equals(req.header("clientId"))) return user;
        }
        throw new YwxError("1001", "用户不存在");
    }

    private static void checkPin(User user, String pin, boolean exemptAllowed) {
        if (user.cloudPin == null) throw new YwxError("1001", "不存在云证书，请先下载证书");
        if (exemptAllowed && user.keepPinUntil > System.currentTimeMillis()) return;
        if (!user.cloudPin.equals(pin)) throw new YwxError("1010", "PIN码错误");
    }

    private void registerCloud() {
        ywx("/am/v3/sms/send", req -> {
            String phone = required(req, "phoneNum");
            User user = null;
            for (User u : users.values()) if (u.phone.equals(phone)) user = u;
            if (user == null) throw new YwxError("1001", "用户不存在");
            // Unlike the real service, no SMS is sent: the six-digit code is only stored on the
            // user held here, and /am/v3/sms/check compares verifyCode against it.
            user.smsCode = String.format(Locale.US, "%06d", new java.util.Random().nextInt(1000000));
            return null;
        });
        // the SMS code opens the cloud certificate under the PIN given
        ywx("/am/v3/sms/check", req -> {
            User user = byId(required(req, "userId"));
            if (user.smsCode == null || !user.smsCode.equals(req.param("verifyCode"))) throw new YwxError("1011", "验证码错误");
            user.smsCode = null;
            user.cloudPin = required(req, "pin");
            try {
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("EC");
                g.initialize(256);
                user.cloudKey = g.generateKeyPair();
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            // What is stored as the cloud certificate is the Base64 of the encoded EC public key
            // rather than a certificate issued by a CA, and signing at /am/v3/sign/sign uses
            // SHA256withECDSA with the private key kept here.
            user.sm2Cert = java.util.Base64.getEncoder().encodeToString(user.cloudKey.getPublic().getEncoded());
            user.boundAt = System.currentTimeMillis();
            return certInfo(user);
        });
        // the PIN checked: no PIN for keepDay days, or signing granted to another user for timeOut minutes
        ywx("/am/v3/sign/grant", req -> {
            User user = requester(req);
            checkPin(user, required(req, "pin"), false);
            String granted = req.param("grantedUserId");
            if (granted != null && !granted.isEmpty()) {
                user.grants.put(granted, System.currentTimeMillis() + Long.parseLong(required(req, "timeOut")) * 60_000L);
            } else {
                user.keepPinUntil = System.currentTimeMillis() + Long.parseLong(required(req, "keepDay")) * DAY;
            }
            return null;
        });
        // a signature: the device's own (signData over its certificate), or one made here with the cloud key
        ywx("/am/v3/sign/sign", req -> {
            User user = requester(req);
            if (req.param("signData") != null) {
                if (user.sm2Cert == null || !user.sm2Cert.equals(req.param("userCert"))) throw new YwxError("1013", "证书不匹配");
                Job job = new Job();
                job.userId = user.userId;
                String id = String.valueOf(req.param("uuid"));
                job.uniqueIds.add(id);
                job.signatures.put(id, req.param("signData"));
                jobs.put(UUID.randomUUID().toString().replace("-", ""), job);
                return null;
            }
            checkPin(user, req.param("pin"), true);
            Job job = new Job();
            job.userId = user.userId;
            JsonElement ids = req.json().get("uniqueIds");
            try {
                java.security.Signature signer = java.security.Signature.getInstance("SHA256withECDSA");
                for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                    signer.initSign(user.cloudKey.getPrivate());
                    signer.update(id.getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    job.uniqueIds.add(id.getAsString());
                    job.signatures.put(id.getAsString(), java.util.Base64.getEncoder().encodeToString(signer.sign()));
                }
            } catch (java.security.GeneralSecurityException e) {
                throw new YwxError("1012", "签名失败");
            }
            String jobId = UUID.randomUUID().toString().replace("-", "");
            jobs.put(jobId, job);
            JsonObject data = new JsonObject();
            JsonArray signed = new JsonArray();
            job.uniqueIds.forEach(signed::add);
            data.add("uniqueIds", signed);
            data.addProperty("businessGroupId", jobId);
            return data;
        });
    }

    private void registerAutoSign() {
        // a job the device signs to show it holds the key; its id goes back as the data
        ywx("/am/v3/recipe/auto/signId", req -> {
            User user = bound(req);
            Job job = new Job();
            job.userId = user.userId;
            String id = UUID.randomUUID().toString().replace("-", "");
            jobs.put(id, job);
            return id;
        });
        ywx("/am/v3/recipe/auto/start", req -> {
            User user = byId(required(req, "signedData"));
            Job job = jobs.get(required(req, "signId"));
            if (job == null || !job.userId.equals(user.userId)) throw new YwxError("1012", "签名任务不存在");
            user.autoSign.computeIfAbsent(required(req, "clientId"), k -> new ConcurrentHashMap<>())
                    .put(String.valueOf(req.param("sysTag")), System.currentTimeMillis() + AUTO_SIGN_DAYS * DAY);
            return null;
        });
        ywx("/am/v3/recipe/auto/stop", req -> {
            Map<String, Long> tags = byId(required(req, "userId")).autoSign.get(required(req, "clientId"));
            if (tags != null) {
                if (req.param("sysTag") == null) tags.clear();
                else tags.remove(req.param("sysTag"));
            }
            return null;
        });
        // one entry a client, the requesting client's first
        ywx("/am/v3/recipe/auto/status", req -> {
            User user = byId(required(req, "userId"));
            String clientId = required(req, "clientId");
            List<String> clients = new ArrayList<>(user.autoSign.keySet());
            clients.remove(clientId);
            clients.add(0, clientId);
            JsonArray out = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            for (String c : clients) {
                long now = System.currentTimeMillis();
                long end = 0;
                JsonArray tags = new JsonArray();
                for (Map.Entry<String, Long> e : user.autoSign.getOrDefault(c, Map.of()).entrySet()) {
                    if (e.getValue() <= now) continue;
                    tags.add(e.getKey());
                    end = Math.max(end, e.getValue());
                }
                JsonObject session = new JsonObject();
                session.addProperty("clientId", c);
                session.addProperty("endTime", end == 0 ? null : format.format(new Date(end)));
                session.add("sysTags", tags);
                JsonObject status = new JsonObject();
                status.addProperty("selfSign", tags.size() > 0);
                status.add("selfSignSession", session);
                out.add(status);
            }
            return out;
        });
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
        // The validity is made up here as CERT_DAYS (365) days from boundAt rather than read from
        // any certificate, and the unit below is the fixed ISSUER name.
        data.addProperty("endDate", format.format(new Date(user.boundAt + CERT_DAYS * DAY)));
        data.addProperty("nowDate", format.format(new Date()));
        data.addProperty("certUpdateTipDay", 30);
        data.addProperty("stampPic", user.stampPic);
        data.addProperty("unit", ISSUER);
        BaseRoutes.Account doctor = BaseRoutes.accounts().byPhone(user.phone);
        if (doctor != null) {
            data.addProperty("userName", doctor.name);
            data.addProperty("name", doctor.name);
            data.addProperty("sex", "2".equals(doctor.sex) ? "女" : "男");
            data.addProperty("idTypeDes", "居民身份证");
        }
        return data;
    }
}
