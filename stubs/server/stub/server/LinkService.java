// Stands in for Branch's link service, as the served Branch SDK (5.2.0) calls it once the app sets
// Branch.setAPIUrl to it: POST v1/url makes a short link on the app's link domain and keeps the
// link's data; POST v1/install and v1/open open a session and answer, in "data", the data of the link
// that opened the app (the tapped URL, sent as android_app_link_url) with +clicked_branch_link true,
// or no link. The SDK takes only an https API URL, so it is served over TLS on 127.0.0.1 with a
// certificate made at the first start, which the device (this JVM's HTTPS connections) trusts.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

final class LinkService {
    /** The app's link domain: the manifest's filter for Branch links takes it. */
    static final String DOMAIN = "storytime.app.link";
    static final String CREATE = "/v1/url", INSTALL = "/v1/install", OPEN = "/v1/open";
    private static final Map<String, JsonObject> links = new HashMap<>();
    private static int sessions;
    private static SSLContext tls;

    static HttpsServer start(int port, Executor pool) throws Exception {
        if (tls == null) tls = certificate();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());  // at each start: the device trusts it
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(tls));
        s.createContext("/", LinkService::serve);
        s.setExecutor(pool);
        s.start();
        return s;
    }

    /** A self-signed certificate for 127.0.0.1 (made with the JDK's keytool), which HTTPS connections here trust. */
    private static SSLContext certificate() throws Exception {
        Path store = Files.createTempDirectory("links").resolve("tls.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", store.toString(), "-storepass", "stand-in", "-keyalg", "EC", "-alias", "links",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2").redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IOException("keytool could not make the certificate");
        char[] pass = "stand-in".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) { keys.load(in, pass); }
        Files.delete(store);
        Files.delete(store.getParent());
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, pass);
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(keys);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        return c;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject out = null;
        if (ex.getRequestMethod().equals("POST") && (path.equals(CREATE) || path.equals(INSTALL) || path.equals(OPEN))) {
            JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (LinkService.class) { out = path.equals(CREATE) ? create(req) : open(req, path.equals(INSTALL)); }
        }
        byte[] body = (out == null ? "{\"error\":{\"message\":\"Not found\"}}" : out.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** v1/url: keeps the link's data under a new short URL on the link domain. */
    private static JsonObject create(JsonObject req) {
        String url = "https://" + DOMAIN + "/" + Integer.toString(links.size() + 1, 36);
        JsonElement data = req.get("data");
        links.put(url, data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
        JsonObject out = new JsonObject();
        out.addProperty("url", url);
        return out;
    }

    /** v1/install, v1/open: a new session; its data is the opening link's, or no link. */
    private static JsonObject open(JsonObject req, boolean install) {
        sessions++;
        String tapped = value(req, "android_app_link_url");
        JsonObject link = tapped == null ? null : links.get(tapped);
        JsonObject data = link == null ? new JsonObject() : link.deepCopy();
        data.addProperty("+clicked_branch_link", link != null);
        data.addProperty("+is_first_session", install);
        if (link != null) data.addProperty("~referring_link", tapped);
        JsonObject out = new JsonObject();
        out.addProperty("session_id", String.valueOf(sessions));
        String bundle = value(req, "randomized_bundle_token"), device = value(req, "randomized_device_token");
        out.addProperty("randomized_bundle_token", bundle != null ? bundle : "bundle-" + sessions);
        out.addProperty("randomized_device_token", device != null ? device : "device-" + sessions);
        out.addProperty("link", "https://" + DOMAIN + "/?%24identity_id=" + out.get("randomized_bundle_token").getAsString());
        out.addProperty("data", data.toString());
        return out;
    }

    /** The request's value for key; null when absent or the SDK's "no value". */
    private static String value(JsonObject req, String key) {
        JsonElement v = req.get(key);
        return v == null || v.isJsonNull() || v.getAsString().equals("bnc_no_value") ? null : v.getAsString();
    }

    private LinkService() { }
}
