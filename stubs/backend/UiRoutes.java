/*
 * Serves two routes for a signed-in user. One hands out a fresh hour-long upload grant built from
 * random strings and keeps it in GRANTS under its token. The other checks a feedback and stores it
 * in FEEDBACKS, taking a picture address only when objectName maps it to an object already in
 * FrameRoutes.OBJECTS.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UI library's screenshot feedback. An STS grant for the object store (FrameRoutes' bucket), and the feedback
 * itself: the suggestion text, the contact and the comma-joined addresses of the pictures uploaded to that store.
 */
public final class UiRoutes implements Backend.Routes {

    /** One STS grant: what the app signs its uploads with. */
    public static final class Grant {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String bucketName;
        public String ossEndPoint;
        public long expiration;
    }

    /** One received feedback. */
    public static final class Feedback {
        public long id;
        public String account;
        public String advice;
        public String phone;
        public List<String> images;
        public String userNo;
        public String channelCode;
    }

    private static final long GRANT_MILLIS = 3600_000L;
    private static final int ADVICE_MAX = 2000;

    /** securityToken -> grant */
    public static final Map<String, Grant> GRANTS = new ConcurrentHashMap<>();
    /** Feedback received, oldest first. */
    public static final List<Feedback> FEEDBACKS = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void register(Backend b) {
        b.route("GET", "/contentcenter/api/oss/sts", req -> {
            req.requireUser();
            Grant g = new Grant();
            g.accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            g.accessKeySecret = UUID.randomUUID().toString().replace("-", "");
            g.securityToken = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            g.bucketName = FrameRoutes.BUCKET;
            g.ossEndPoint = FrameRoutes.endpoint(b);
            g.expiration = System.currentTimeMillis() + GRANT_MILLIS;
            GRANTS.put(g.securityToken, g);
            return g;
        });
        b.route("POST", "/usercenter/api/userApi/feedback", req -> {
            String account = req.requireUser();
            String advice = req.param("JIANYINR");
            String phone = req.param("phone");
            if (advice == null || advice.trim().isEmpty()) throw new Backend.ApiError(400, "请填写建议内容");
            if (advice.length() > ADVICE_MAX) throw new Backend.ApiError(400, "建议内容过长");
            if (phone == null || phone.trim().isEmpty()) throw new Backend.ApiError(400, "请填写联系方式");
            List<String> images = new ArrayList<>();
            String image = req.param("image");
            if (image != null && !image.trim().isEmpty()) {
                for (String url : image.split(",")) {
                    String u = url.trim();
                    if (u.isEmpty()) continue;
                    if (!FrameRoutes.OBJECTS.containsKey(objectName(u))) throw new Backend.ApiError(400, "图片不存在：" + u);
                    images.add(u);
                }
            }
            Feedback f = new Feedback();
            f.id = FEEDBACKS.size() + 1;
            f.account = account;
            f.advice = advice;
            f.phone = phone.trim();
            f.images = images;
            f.userNo = req.param("KEHUBH");
            f.channelCode = req.param("channelCode");
            FEEDBACKS.add(f);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", f.id);
            return out;
        });
    }

    /**
     * bucket/objectKey of an uploaded picture's address: the path after the store's host, for
     * http://host/bucket/key, http://bucket.host/key and the app's https://bucket.http://host/key alike.
     */
    static String objectName(String url) {
        String rest = url.substring(url.lastIndexOf("://") + 3);
        int slash = rest.indexOf('/');
        String path = slash < 0 ? "" : rest.substring(slash + 1);
        return path.startsWith(FrameRoutes.BUCKET + "/") ? path : FrameRoutes.BUCKET + "/" + path;
    }
}
