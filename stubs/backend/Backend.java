/*
 * Stand-in for the app's backend servers (doctor, saas, open, choice, php, hand and H5 hosts), which can't be had here.
 * A small HTTP server on 127.0.0.1 (a free port), started in-process by the start command and by the tests. It keeps
 * state (accounts, sessions and what each routes class keeps) and answers in the envelope the net layer parses:
 * {"code","message","data"}, 0 = success. Each area of the app has its endpoints in a class of its own (see ROUTES).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {

    /** Each area's endpoints, loaded when present: a class implementing Routes with a no-argument constructor. */
    private static final String[] ROUTES = {
            "backend.NetRoutes", "backend.FrameRoutes", "backend.UiRoutes", "backend.BaseRoutes", "backend.ImRoutes",
            "backend.SdkRoutes", "backend.CoreRoutes", "backend.ViewsRoutes", "backend.Views1Routes", "backend.Views2Routes", "backend.MvvmRoutes", "backend.Mvvm2Routes", "backend.ThirdRoutes",
    };

    public static final String TOKEN_HEADER = "x-telnerex-token";
    public static final int CODE_OK = 0;
    public static final int CODE_LOGGED_OUT = 407;

    public interface Routes {
        void register(Backend backend);
    }

    /** Answers a request with the envelope's data; throws ApiError for a business error. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Answers a request itself (files, ranges, anything without the envelope). */
    public interface RawHandler {
        void handle(Request request, HttpExchange exchange) throws IOException;
    }

    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers;
        public final byte[] body;
        /** Headers a handler adds to its answer (a login sets TOKEN_HEADER, which the app then keeps). */
        public final Map<String, String> replyHeaders = new LinkedHashMap<>();
        private final Backend backend;

        Request(Backend backend, String method, String path, Map<String, String> query, Map<String, String> form,
                Map<String, String> headers, byte[] body) {
            this.backend = backend;
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object, or an empty object when the body is not one. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(bodyText());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** A parameter from the query, the form or the JSON body, in that order; null when none has it. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = json().get(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The signed-in account's id, or ApiError 407 (the app logs out) when the token is unknown. */
        public String requireUser() {
            String token = header(TOKEN_HEADER);
            String user = token == null ? null : backend.sessions.get(token);
            if (user == null) throw new ApiError(CODE_LOGGED_OUT, "登录已失效，请重新登录");
            return user;
        }
    }

    private static Backend instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** token -> account id */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Every request received, oldest first. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, RawHandler> rawHandlers = new ConcurrentHashMap<>();
    private final HttpServer server;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        for (String name : ROUTES) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException absent) {
                continue;
            }
            try {
                ((Routes) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** The one server of this process, started on first use. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** An envelope endpoint; method is GET, POST, PUT, DELETE or * for any; path without query, leading slash optional. */
    public void route(String method, String path, Handler handler) {
        handlers.put(method + " " + normalize(path), handler);
    }

    /** An endpoint that writes its own answer; a path ending in '*' matches every path under it. */
    public void raw(String path, RawHandler handler) {
        rawHandlers.put(normalize(path), handler);
    }

    /** Starts a session for the account and returns its token. */
    public String newSession(String accountId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, accountId);
        return token;
    }

    /** The requests received for a path, oldest first. */
    public List<Request> requestsTo(String path) {
        String p = normalize(path);
        List<Request> out = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) if (r.path.equals(p)) out.add(r);
        }
        return out;
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.contains("//")) p = p.replace("//", "/");
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getRawPath());
            path = URLDecoder.decode(path, "UTF-8");
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> form = new LinkedHashMap<>();
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form = parseQuery(new String(body, StandardCharsets.UTF_8));
            }
            Request req = new Request(this, ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                    form, headers, body);
            requests.add(req);
            RawHandler raw = findRaw(path);
            if (raw != null) {
                raw.handle(req, ex);
                return;
            }
            Handler h = handlers.get(req.method + " " + path);
            if (h == null) h = handlers.get("* " + path);
            if (h == null) {
                send(ex, 404, envelope(404, "no such endpoint: " + path, null));
                return;
            }
            Object data;
            try {
                data = h.handle(req);
            } catch (ApiError e) {
                send(ex, 200, envelope(e.code, e.getMessage(), null));
                return;
            }
            req.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            send(ex, 200, envelope(CODE_OK, "success", data));
        } catch (Exception e) {
            send(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private RawHandler findRaw(String path) {
        RawHandler h = rawHandlers.get(path);
        if (h != null) return h;
        for (Map.Entry<String, RawHandler> e : rawHandlers.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) return e.getValue();
        }
        return null;
    }

    private String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", gson.toJsonTree(data));
        return gson.toJson(o);
    }

    public static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
