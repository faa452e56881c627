/*
 * Only the header's form is checked: any "OSS x:y" value passes, whereas Aliyun OSS recomputes the
 * HMAC signature and answers 403 SignatureDoesNotMatch when it differs.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An object store standing in for Aliyun OSS (the upload service's PutObject), path
 * style as the OSS SDK sends it to an IP endpoint: PUT/GET/HEAD /BUCKET/objectKey.
 * The endpoint to give the app is {@link #endpoint(Backend)}, the bucket {@link #BUCKET}.
 */
public final class FrameRoutes implements Backend.Routes {

    public static final String BUCKET = "telnerex-oss";

    /** bucket/objectKey -> stored bytes */
    public static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    /** The store's endpoint for OssConfig: http://127.0.0.1:PORT (the OSS SDK refuses https to an IP). */
    public static String endpoint(Backend backend) {
        return backend.baseUrl().replaceAll("/$", "");
    }

    @Override
    public void register(Backend backend) {
        backend.raw("/" + BUCKET + "/*", FrameRoutes::serveObject);
    }

    private static void serveObject(Backend.Request req, HttpExchange ex) throws IOException {
        String name = req.path.substring(1);
        if (name.length() <= BUCKET.length() + 1) {
            error(ex, 400, "InvalidObjectName", "The object key is empty.");
            return;
        }
        String auth = req.header("authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
            error(ex, 403, "AccessDenied", "The request is not signed.");
            return;
        }
        switch (req.method) {
            case "PUT": {
                OBJECTS.put(name, req.body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(req.body) + "\"");
                // Aliyun OSS gives each request its own id; here the id comes from the object
                // name, so every PUT of one key gets the same one.
                ex.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(name.hashCode()));
                ex.sendResponseHeaders(200, -1);
                return;
            }
            case "GET":
            case "HEAD": {
                byte[] data = OBJECTS.get(name);
                if (data == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                if ("HEAD".equals(req.method)) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                    ex.sendResponseHeaders(200, -1);
                    return;
                }
                ex.sendResponseHeaders(200, data.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(data);
                }
                return;
            }
            default:
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(xml);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
