/*
 * Stand-in backend for the app (its real server can't be had): an HTTP server on 127.0.0.1 answering
 * POST /finance-app/<path> with the {code,msg,data} envelope, keeping everything in memory (Store).
 * Each part of the app registers its endpoints from its own *Api class. Test-scope code, never in the app.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer implements HttpHandler {
    static final String ROOT = "/finance-app/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, String> pages = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** The path of every request an endpoint answered, in order. */
    public final List<String> served = new ArrayList<String>();
    private HttpServer http;

    /** One endpoint: returns the envelope's data, or throws ApiError for a non-zero code. */
    public interface Route {
        Object handle(Req req);
    }

    public StubServer() {
        UserApi.register(this);
        IouApi.register(this);
        HomeApi.register(this);
        MessageApi.register(this);
        FriendApi.register(this);
        IouCenterApi.register(this);
        MineApi.register(this);
        WalletApi.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A plain HTML page served on GET (e.g. the FAQ). */
    public void page(String pathAndQuery, String html) {
        pages.put(pathAndQuery, html);
    }

    /** Bytes served on GET at this path (e.g. an uploaded image); returns their address. */
    public String file(String path, byte[] bytes) {
        files.put(path, bytes);
        return host() + path.substring(1);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** "http://127.0.0.1:port/", the value for ApiHost.HOST. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        String query = ex.getRequestURI().getRawQuery();
        String page = pages.get(path + (query == null ? "" : "?" + query));
        if (page != null) {
            send(ex, 200, "text/html; charset=utf-8", page);
            return;
        }
        if (files.containsKey(path)) {
            send(ex, 200, "image/jpeg", files.get(path));
            return;
        }
        Route route = path.startsWith(ROOT) ? routes.get(path.substring(ROOT.length())) : null;
        if (route == null) {
            send(ex, 404, "text/plain", "no such path: " + path);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        synchronized (store) {
            served.add(path.substring(ROOT.length()));
            try {
                Req req = new Req(store, body, ex.getRequestHeaders().getFirst("Content-Type"));
                Object data = route.handle(req);
                envelope.put("code", 0);
                envelope.put("msg", "成功");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
                envelope.put("data", null);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** A request: its JSON body (or raw multipart bytes) and the store. */
    public static class Req {
        public final Store store;
        public final byte[] raw;
        public final String contentType;
        public final JsonObject body;

        Req(Store store, byte[] raw, String contentType) {
            this.store = store;
            this.raw = raw;
            this.contentType = contentType;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            this.body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        }

        public String str(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }

        public int integer(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : 0;
        }

        public double num(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsDouble() : 0;
        }

        /** The body as one of the app's request classes. */
        public <T> T as(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /** The logged-in user; an unknown or missing token answers code 2. */
        public Store.User user() {
            return store.userByToken(str("token"));
        }
    }

    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Throws code 1 with msg unless ok. */
    public static void check(boolean ok, String msg) {
        if (!ok) {
            throw new ApiError(1, msg);
        }
    }
}
