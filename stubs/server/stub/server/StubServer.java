// Stands in for the app's backend (the REST API under /user/v2/ and the video service's
// POST /video/v1/video): an in-process HTTP server on 127.0.0.1:7931 and 127.0.0.1:4329 that
// the tests and the start command run. Endpoints are in AccountApi, StoryApi and VideoApi,
// state in Store, generated media in Media, reference data in stubs/server/data.json.
// Branch's link service stands in on https://127.0.0.1:7932 (LinkService).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int PORT = 7931, VIDEO_PORT = 4329, LINK_PORT = 7932;
    public static final String HOST = "http://127.0.0.1:" + PORT + "/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final DateTimeFormatter TS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.000'Z'").withZone(ZoneOffset.UTC);
    private static HttpServer api, video, links;
    private static ExecutorService pool;

    interface Handler { Object handle(Req r) throws Exception; }

    /** A non-200 answer: sent as {"statusCode":code,"message":message}. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** Starts the stand-in (once; later calls do nothing). */
    public static synchronized void start() {
        if (api != null) return;
        try {
            Store.load();
            if (ROUTES.isEmpty()) {
                AccountApi.register();
                AccountApi.registerHome();
                AccountApi.registerNotifications();
                AccountApi.registerSettings();
                StoryApi.register();
                StoryApi.registerReader();
                StoryApi.registerDiscover();
                StoryApi.registerLibrary();
                VideoApi.register();
                VideoApi.registerPlaylists();
                synchronized (Store.class) { StoryApi.seed(); }
            }
            pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
            api = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            video = HttpServer.create(new InetSocketAddress("127.0.0.1", VIDEO_PORT), 50);
            for (HttpServer s : new HttpServer[]{api, video}) {
                s.createContext("/", StubServer::serve);
                s.setExecutor(pool);
                s.start();
            }
            links = LinkService.start(LINK_PORT, pool);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** Stops the stand-in (if running); its state is kept for a later start. */
    public static synchronized void stop() {
        if (api != null) api.stop(0);
        if (video != null) video.stop(0);
        if (links != null) links.stop(0);
        if (pool != null) pool.shutdownNow();
        api = video = links = null;
        pool = null;
    }

    /** Test-only hook: the user holding token (or every user, now and later, when token is null) becomes paid or unpaid. */
    public static void setSubscribed(String token, boolean paid) {
        synchronized (Store.class) { Store.setSubscribed(token, paid); }
    }

    static void on(String route, Handler h) { ROUTES.put(route, h); }

    private static void serve(HttpExchange ex) throws IOException {
        int code;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/(user/v2/)?", "");
            if (path.startsWith("media/") && ex.getRequestMethod().equals("GET")) {
                body = Media.get(path.substring(6));
                if (body == null) throw new Fail(404, "File not found");
                ex.getResponseHeaders().set("Content-Type", Media.type(path));
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream o = ex.getResponseBody()) { o.write(body); }
                return;
            }
            Handler h = ROUTES.get(ex.getRequestMethod() + " " + path);
            if (h == null) throw new Fail(404, "Not found: " + path);
            Req r = new Req(ex);
            Object out;
            synchronized (Store.class) { out = h.handle(r); }
            JsonElement json = GSON.toJsonTree(out);
            code = json.getAsJsonObject().get("statusCode").getAsInt() == 201 ? 201 : 200;
            body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            code = f.code;
            body = GSON.toJson(obj("statusCode", f.code, "message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = GSON.toJson(obj("statusCode", 500, "message", "Internal error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** One request: its query, form and JSON fields in one map, and its token. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        final String token;

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("json") && !text.isBlank()) {
                json = JsonParser.parseString(text).getAsJsonObject();
                json.entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString()); });
            } else parse(text);
            String a = ex.getRequestHeaders().getFirst("Authorization");
            a = a == null ? "" : a.trim();
            token = a.regionMatches(true, 0, "Bearer", 0, 6) ? a.substring(6).trim() : a;
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }

        /** The token's user; 498 when the token is missing, unknown or of a deleted account. */
        Store.User user() {
            Store.User u = Store.tokens.get(token);
            if (u == null || u.deleted) throw new Fail(498, u == null ? "Invalid Token" : "This account does not exist anymore");
            return u;
        }

        Store.User userOrNull() {
            Store.User u = Store.tokens.get(token);
            return u == null || u.deleted ? null : u;
        }
    }

    // ---- helpers shared by the endpoint classes ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        return obj("statusCode", 200, "message", message, "data", data);
    }

    static Map<String, Object> ok(String message) { return obj("statusCode", 200, "message", message); }

    static String ts(long ms) { return TS.format(Instant.ofEpochMilli(ms)); }

    static <T> List<T> page(List<T> all, int offset) {
        offset = Math.max(0, offset);
        return offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + 10)));
    }

    static Fail fail(int code, String message) { return new Fail(code, message); }

    private StubServer() { }
}
