/*
 * Endpoints for the net layer (com.renvitec.net): a signed-in account's notes (GET/POST/PUT/DELETE through the envelope)
 * and files served with Range, no envelope.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps each signed-in account's notes in memory behind the JSON envelope, and keeps a raw file
 * store whose GET honours only the open-ended form "Range: bytes=N-". Any other Range value is
 * ignored, and the whole file comes back with 200, unlike an HTTP server that implements byte
 * ranges in full and would answer bounded and suffix ranges with 206.
 */
public final class NetRoutes implements Backend.Routes {

    /** Files the stand-in holds, by name (served at /net/files/NAME; PUT there stores one). */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static final class Note {
        public int id;
        public String title;
        public String content;
    }

    /** account id -> its notes by id */
    private final Map<String, Map<Integer, Note>> notes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    private Map<Integer, Note> notesOf(String user) {
        return notes.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private static int intParam(Backend.Request req, String name) {
        String v = req.param(name);
        if (v == null) throw new Backend.ApiError(40001, name + " 不能为空");
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(40001, name + " 格式错误");
        }
    }

    private static Note find(Map<Integer, Note> mine, int id) {
        Note n = mine.get(id);
        if (n == null) throw new Backend.ApiError(40004, "笔记不存在");
        return n;
    }

    @Override
    public void register(Backend backend) {
        backend.route("POST", "/net/notes", req -> {
            Map<Integer, Note> mine = notesOf(req.requireUser());
            String title = req.param("title");
            if (title == null || title.trim().isEmpty()) throw new Backend.ApiError(40001, "标题不能为空");
            Note n = new Note();
            n.id = nextId.getAndIncrement();
            n.title = title.trim();
            n.content = req.param("content");
            synchronized (mine) {
                mine.put(n.id, n);
            }
            return n;
        });
        backend.route("GET", "/net/notes", req -> {
            Map<Integer, Note> mine = notesOf(req.requireUser());
            String keyword = req.param("keyword");
            List<Note> out = new ArrayList<>();
            synchronized (mine) {
                for (Note n : mine.values()) {
                    if (keyword == null || n.title.contains(keyword)) out.add(n);
                }
            }
            return out;
        });
        // One note, or null data when the account has none with that id.
        backend.route("GET", "/net/note", req -> {
            Map<Integer, Note> mine = notesOf(req.requireUser());
            synchronized (mine) {
                return mine.get(intParam(req, "id"));
            }
        });
        backend.route("PUT", "/net/note", req -> {
            Map<Integer, Note> mine = notesOf(req.requireUser());
            synchronized (mine) {
                Note n = find(mine, intParam(req, "id"));
                String title = req.param("title");
                if (title != null) n.title = title.trim();
                String content = req.param("content");
                if (content != null) n.content = content;
                return n;
            }
        });
        // Deletes a note; the data is how many notes the account has left.
        backend.route("DELETE", "/net/note", req -> {
            Map<Integer, Note> mine = notesOf(req.requireUser());
            synchronized (mine) {
                find(mine, intParam(req, "id"));
                mine.remove(intParam(req, "id"));
                return mine.size();
            }
        });
        // A body that is not the JSON envelope (a gateway's error page).
        backend.raw("/net/gateway-error", (req, ex) -> {
            byte[] page = ("<html><body>502 Bad Gateway: " + req.path + "</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The page says 502 but goes out with status 200, so only its non-JSON body sets it
            // apart from a normal reply, whereas a real gateway's error page arrives with status
            // 502.
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
        });
        backend.raw("/net/files/*", this::file);
    }

    /** GET serves the file (206 and the rest from N with "Range: bytes=N-"), PUT stores the body as the file. */
    private void file(Backend.Request req, HttpExchange ex) throws IOException {
        String name = req.path.substring("/net/files/".length());
        if ("PUT".equals(req.method)) {
            FILES.put(name, req.body);
            JsonObject o = new JsonObject();
            o.addProperty("size", req.body.length);
            Backend.send(ex, 200, o.toString());
            return;
        }
        byte[] data = FILES.get(name);
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        long from = 0;
        String range = req.header("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            try {
                from = Long.parseLong(range.substring(6, range.length() - 1));
            } catch (NumberFormatException ignored) {
                from = 0;
            }
        }
        if (from > data.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        int start = (int) from;
        int length = data.length - start;
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (start > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
            ex.sendResponseHeaders(206, length == 0 ? -1 : length);
        } else {
            ex.sendResponseHeaders(200, length == 0 ? -1 : length);
        }
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data, start, length);
        }
    }
}
