/*
 * Sends the SDK's HTTP requests and delivers a parsed NetBean to an INet on the main thread. get,
 * post and postForm differ only in how parameters travel: as a query string, a JSON body or a form
 * body. All three go through send, which starts a new thread per request, runs the blocking
 * request there and posts the result to the main looper. Every outcome reaches the callback: an
 * HTTP status other than 200 becomes that code as the status, and any exception, an unreadable
 * reply included, becomes 1002. Each request gets the current common headers from
 * NetHeaderManager.
 */
package cn.org.bjca.sdk.core.utils.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.utils.Logs;

/**
 * 医网信服务的请求：后台线程发出，应答解析为 NetBean（data 为 DataBean，或签名 id、状态列表），在主线程回调。
 */
public final class NetManage {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public static void get(String url, Map<String, String> params, INet net) {
        String query = encode(params);
        // The separator is "&" when the URL already has a query, so "a?x=1" with {y:2} becomes
        // "a?x=1&y=2". No parameters leave the URL unchanged.
        send("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, null, net);
    }

    public static void post(String url, Object params, INet net) {
        // Gson serialises params as given, so both a Map and a bean such as NetRequestBean work;
        // null params give the body "null".
        send("POST", url, "application/json; charset=utf-8", gson.toJson(params), net);
    }

    public static void postForm(String url, Map<?, ?> params, INet net) {
        send("POST", url, "application/x-www-form-urlencoded; charset=utf-8", encode(params), net);
    }

    private static void send(final String method, final String url, final String type, final String body, final INet net) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network work runs on this thread, and the Handler brings the result
                // back to the main thread, so callbacks may touch views.
                final NetBean<DataBean> result = request(method, url, type, body);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null INet means the result is dropped.
                        if (net != null) {
                            net.callback(result);
                        }
                    }
                });
            }
        }, "ywx-net").start();
    }

    private static NetBean<DataBean> request(String method, String url, String type, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            // The limits are 15 s to connect and 30 s to read; a timeout throws and ends up as
            // status 1002.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            for (Map.Entry<String, String> header : NetHeaderManager.getStance().getNetHeaderMap().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", type);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = conn.getResponseCode();
            // getInputStream throws on error codes, so error bodies come from getErrorStream,
            // which can be null; read turns null into an empty string.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = read(in);
            // Only 200 is parsed; for example, a 201 or a 500 gives a NetBean with status "201" or
            // "500" and no data.
            if (code != HttpURLConnection.HTTP_OK) {
                return new NetBean<>(String.valueOf(code), ErrorHint.NETWORK_ERROR);
            }
            return parse(text);
        } catch (Exception e) {
            Logs.e("request " + url, e);
            return new NetBean<>("1002", ErrorHint.NETWORK_ERROR);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static NetBean<DataBean> parse(String text) {
        // Throws if the text is not a JSON object; request catches this and returns 1002.
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        // A missing status becomes 1002, and a missing or JSON-null message becomes null.
        NetBean<DataBean> bean = new NetBean<>(json.has("status") ? json.get("status").getAsString() : "1002",
                json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : null);
        JsonElement data = json.get("data");
        // Object data is mapped to DataBean. A primitive becomes a String and an array becomes
        // Gson's generic list, stored through a raw cast because the declared type is DataBean.
        if (data != null && data.isJsonObject()) {
            bean.setData(gson.fromJson(data, DataBean.class));
        } else if (data != null && !data.isJsonNull()) {
            // a sign id (string) or a list of statuses, as SignOperations reads them
            ((NetBean) bean).setData(data.isJsonPrimitive() ? data.getAsString() : gson.fromJson(data, Object.class));
        }
        return bean;
    }

    private static String encode(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                // Null values are skipped, so the key is left out instead of being sent as "null".
                if (e.getValue() == null) {
                    continue;
                }
                try {
                    // Keys and values are both form-encoded, so {name: "a b"} gives "name=a+b".
                    sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException ignored) {
                    // UTF-8 is always there
                }
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // With a non-empty buffer, read returns -1 only at end of stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }
}
