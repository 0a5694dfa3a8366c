/*
 * Stand-in for every server the code calls (the norvano server, the TQ pay server, the game's own
 * login-check server, the sy servers): one small HTTPS server on 127.0.0.1:443. The hosts are
 * pointed here by -Djdk.net.hosts.file=stubs/server/hosts; its certificate is the one in
 * stubs/server/stand-in.p12 (password "stand-in"), which the clients trust through
 * -Djavax.net.ssl.trustStore. Each part registers its endpoints (an Endpoints class per server).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** One server's endpoints; each part registers its own. */
    public interface Endpoints {
        void register(StandInServer s);
    }

    /** Computes the answer to one request. */
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    /** The parts served; a new server's Endpoints class is added here. */
    private static Endpoints[] parts() {
        return new Endpoints[]{
                new TqPayEndpoints(),
                new GameLoginEndpoints(),
                new NorvanoEndpoints(),
                new SyEndpoints(),
                new SyInnerAdEndpoints(),
                new SyAccountEndpoints(),
                new SyDataEndpoints(),
        };
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StandInServer running;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    /** Starts the server once per process and returns the running one. */
    public static synchronized StandInServer start() {
        if (running != null) return running;
        try {
            StandInServer s = new StandInServer();
            for (Endpoints e : parts()) e.register(s);
            // Started from a daemon thread, so the dispatcher thread is one too and never keeps the JVM alive.
            Thread t = new Thread(s.server::start);
            t.setDaemon(true);
            t.start();
            t.join();
            running = s;
            log("listening on 127.0.0.1:443");
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.server.stop(0);
        running.executor.shutdownNow();
        running = null;
        log("stopped");
    }

    private StandInServer() throws Exception {
        // The same store serves as the clients' trust store and the server's key store.
        String store = System.getProperty("javax.net.ssl.trustStore", "stubs/server/stand-in.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stand-in").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
    }

    /** Registers an endpoint; a path segment "{name}" matches any segment (read by pathParam). */
    public synchronized StandInServer handle(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), handler));
        return this;
    }

    private void dispatch(HttpExchange ex) {
        Response resp;
        Request req = null;
        try {
            req = new Request(ex);
            log(">> " + req.method + " " + req.host + req.path + (req.rawQuery == null ? "" : "?" + req.rawQuery)
                    + (req.body.isEmpty() ? "" : " " + req.body));
            Route route = find(req);
            resp = route == null ? Response.status(404, "no stand-in endpoint for " + req.method + " " + req.path)
                    : route.handler.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Response.status(500, String.valueOf(e));
        }
        try {
            log("<< " + resp.status + " " + new String(resp.body, StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        } catch (Exception e) {
            log("answer failed: " + e);
        } finally {
            ex.close();
        }
    }

    private synchronized Route find(Request req) {
        String[] segs = req.path.split("/");
        for (Route r : routes) {
            if (!r.method.equalsIgnoreCase(req.method) || r.segs.length != segs.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (r.segs[i].startsWith("{") && r.segs[i].endsWith("}")) {
                    params.put(r.segs[i].substring(1, r.segs[i].length() - 1), decode(segs[i]));
                } else {
                    ok = r.segs[i].equals(segs[i]);
                }
            }
            if (ok) {
                req.pathParams.putAll(params);
                return r;
            }
        }
        return null;
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String[] segs, Handler handler) {
            this.method = method;
            this.segs = segs;
            this.handler = handler;
        }
    }

    /** One request as read: method, host, path, query, headers and the body text. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String rawQuery;
        public final String body;
        private final HttpExchange exchange;
        private final Map<String, String> pathParams = new LinkedHashMap<>();

        Request(HttpExchange ex) throws Exception {
            exchange = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":443$", "");
            path = ex.getRequestURI().getRawPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        public Map<String, String> query() {
            return parseForm(rawQuery);
        }

        /** The body as application/x-www-form-urlencoded fields. */
        public Map<String, String> form() {
            return parseForm(body);
        }

        /** The body as a JSON object (empty when the body is empty). */
        public JsonObject json() {
            if (body.trim().isEmpty()) return new JsonObject();
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** An answer: status, content type and body bytes. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        public static Response json(Object value) {
            String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Response(200, "application/json; charset=utf-8", text);
        }

        public static Response status(int status, String message) {
            return new Response(status, "text/plain; charset=utf-8", message);
        }
    }

    // ---- helpers shared by the parts ----

    /** The {"ret","msg","content"} answer of the sy and pay servers. */
    public static Response answer(int ret, String msg, JsonObject content) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("content", content);
        return Response.json(o);
    }

    /** The meta-data of the app's manifest (-Dstandin.manifest, else src/main/AndroidManifest.xml): the keys and
     * secrets of the apps this server knows. */
    public static Map<String, String> manifestMetaData() {
        String path = System.getProperty("standin.manifest", "src/main/AndroidManifest.xml");
        Map<String, String> meta = new LinkedHashMap<>();
        try {
            String xml = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<meta-data\\s+android:name=\"([^\"]+)\"\\s+android:value=\"([^\"]*)\"").matcher(xml);
            while (m.find()) meta.put(m.group(1), m.group(2));
        } catch (Exception e) {
            log("no manifest at " + path + ": " + e);
        }
        return meta;
    }

    /** A JSON field as text, null when absent. */
    public static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    public static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
