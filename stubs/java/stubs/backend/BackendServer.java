package stubs.backend;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own REST backend (BaseApiUrl): plain HTTP + JSON on 127.0.0.1, all
 * state in memory. Every answer is {"code": 0 on success, "msg": ..., "data": ...}, computed
 * from what was sent before. Requests to routes that need a login and carry no valid token
 * (header access_token) answer code 403. The routes live in the *Routes classes beside it.
 * Run it alone with: java stubs.backend.BackendServer [port]
 */
public class BackendServer {
    public static final String TOKEN_HEADER = "access_token";

    /** A failed request: answered as {"code": code, "msg": msg, "data": null}. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        /** returns the answer's data; a String data is sent as a JSON string */
        Object handle(Exchange exchange);
    }

    /** A user of the app, known by mobile. */
    public static class User {
        public final String mobile;
        public boolean auth;
        public boolean member;

        User(String mobile) {
            this.mobile = mobile;
        }
    }

    /** One request: its query, form or JSON body fields, and the logged-in user (or null). */
    public class Exchange {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final User user;

        Exchange(String method, String path, Map<String, String> query, String body, User user) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
        }

        /** the JSON body as an object (empty when there is none or it is a form) */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty() || !body.trim().startsWith("{")) {
                return new JsonObject();
            }
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** the JSON body mapped onto a class */
        public <T> T body(Class<T> type) {
            return gson.fromJson(json(), type);
        }

        /** a field from the query, a form body or a JSON body; null when absent */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (body != null && !body.trim().startsWith("{")) {
                Map<String, String> form = parseQuery(body);
                if (form.containsKey(name)) {
                    return form.get(name);
                }
            }
            JsonElement value = json().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private static class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private HttpServer http;

    public final AccountRoutes account;
    public final AuthRoutes auth;
    public final BorrowRoutes borrow;
    public final HelpRoutes help;

    public BackendServer() {
        account = new AccountRoutes(this);
        auth = new AuthRoutes(this);
        borrow = new BorrowRoutes(this);
        help = new HelpRoutes(this);
    }

    /** GET or POST (or any method) on path; login: answer 403 without a valid token */
    public void route(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + path, new Route(login, handler));
    }

    public synchronized User user(String mobile) {
        return usersByMobile.computeIfAbsent(mobile, User::new);
    }

    public synchronized User userOfToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /** a new token for the user (a login) */
    public synchronized String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        Route route = routes.get(method + " " + path);
        if (route == null) {
            route = routes.get("* " + path);
        }
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        String out;
        synchronized (this) {
            if (route == null) {
                status = 404;
                out = envelope(404, "no such route: " + method + " " + path, null);
            } else {
                User user = userOfToken(ex.getRequestHeaders().getFirst(TOKEN_HEADER));
                if (route.login && user == null) {
                    out = envelope(403, "请先登录", null);
                } else {
                    try {
                        Object data = route.handler.handle(new Exchange(method, path, query, body, user));
                        if (data instanceof Page) {
                            contentType = "text/html; charset=utf-8";
                            out = ((Page) data).html;
                        } else {
                            out = envelope(0, "success", data);
                        }
                    } catch (ApiError e) {
                        out = envelope(e.code, e.getMessage(), null);
                    } catch (RuntimeException e) {
                        out = envelope(500, String.valueOf(e), null);
                    }
                }
            }
        }
        System.out.println("backend: " + method + " " + ex.getRequestURI() + " " + body + " -> " + out);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** an answer that is an HTML page rather than JSON (payment pages) */
    public static class Page {
        public final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    private String envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return gson.toJson(map);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer().start(port);
        System.out.println("backend replacement on " + server.baseUrl());
    }
}
