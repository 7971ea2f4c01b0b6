package com.velriro.smswclient.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of the app's HTTP API for tests and the start: a small server on 127.0.0.1 at a free
 * port, keeping its records in memory, seeded from the data files stubs/server/api-data*.json.
 * Every reply is the envelope the app reads: resultCode (1 for success), resultMsg and resultObj;
 * a route answering bytes serves them as a file.
 */
public final class ApiServer {
    /** One endpoint: answers a request from the records. */
    public interface Route {
        Object handle(Request request);
    }

    /** What the app sent: query or form parameters, and headers. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** Files of a multipart form, by field name; the field's parameter holds the file name. */
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** A reply other than success. */
    public static final class Failure {
        final int code;
        final String message;

        public Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /** Longer than the day ahead of expiry at which the app refreshes its token. */
    public static final long TOKEN_LIFE = 7 * 24 * 3600 * 1000L;
    public static final long REFRESH_TOKEN_LIFE = 30 * 24 * 3600 * 1000L;

    /** The records, by table name, as the data file gives them. */
    public final JSONObject data;
    /** Every request received, newest last. */
    public final List<Request> received = new ArrayList<>();
    final Map<String, Route> routes = new HashMap<>();
    /** Issued tokens and refresh tokens: token -> {account, expiresAt}. */
    public final Map<String, Object[]> tokens = new HashMap<>();
    final Map<String, Object[]> refreshTokens = new HashMap<>();
    private HttpServer server;

    public ApiServer() throws IOException {
        data = new JSONObject(true);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server"), "api-data*.json")) {
            for (Path file : files) {
                data.putAll(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            }
        }
        route("/app/login", this::login);
        route("/app/refresh", this::refresh);
        // each area's routes register here
        CommonRoutes.register(this);
        PublicRoutes.register(this);
        InvestRoutes.register(this);
        EnterpriseRoutes.register(this);
        OfficeRoutes.register(this);
        StartRoutes.register(this);
        StreetRoutes.register(this);
        SessionRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JSONArray table(String name) {
        return data.getJSONArray(name);
    }

    /** Starts listening and returns the base address that api.url takes. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        for (String key : exchange.getRequestHeaders().keySet()) {
            request.headers.put(key.toLowerCase(), exchange.getRequestHeaders().getFirst(key));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), request);
        }
        Object result;
        synchronized (this) {
            received.add(request);
            Route route = routes.get(request.path);
            result = route == null ? new Failure(404, "no such endpoint") : route.handle(request);
            if (result instanceof Failure && ((Failure) result).code == 1102 && canRefresh(request)) {
                result = new Failure(1101, "登录已过期，请刷新");
            }
        }
        if (result instanceof byte[]) {
            // A file: its bytes as they are.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, ((byte[]) result).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write((byte[]) result);
            }
            return;
        }
        JSONObject reply = new JSONObject(true);
        if (result instanceof Failure) {
            reply.put("resultCode", ((Failure) result).code);
            reply.put("resultMsg", ((Failure) result).message);
        } else {
            reply.put("resultCode", 1);
            reply.put("resultMsg", "成功");
            reply.put("resultObj", result == null ? null : JSON.toJSONString(result));
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart body at its boundary: text parts become parameters, file parts files. */
    static void parseMultipart(byte[] body, String boundary, Request into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int blank = part.indexOf("\r\n\r\n");
            if (blank < 0) {
                continue;
            }
            String head = part.substring(0, blank);
            byte[] value = part.substring(blank + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = between(head, "name=\"");
            String fileName = between(head, "filename=\"");
            if (fileName != null) {
                into.files.put(name, value);
                into.params.put(name, fileName);
            } else if (name != null) {
                into.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf('"', from + start.length()));
    }

    /** The user whose token the request carries, or null. */
    public JSONObject currentUser(Request request) {
        Object[] session = tokens.get(request.headers.get("x-auth-token"));
        if (session == null || (Long) session[1] < System.currentTimeMillis()) {
            return null;
        }
        return findBy(table("users"), "userName", session[0]);
    }

    /** Whether the request's token has expired while its user's refresh token still holds. */
    private boolean canRefresh(Request request) {
        Object[] session = tokens.get(request.headers.get("x-auth-token"));
        if (session == null || (Long) session[1] >= System.currentTimeMillis()) {
            return false;
        }
        for (Object[] refresh : refreshTokens.values()) {
            if (refresh[0].equals(session[0]) && (Long) refresh[1] >= System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /** The contact record of the signed-in user, or null. */
    public JSONObject currentContact(Request request) {
        JSONObject user = currentUser(request);
        return user == null ? null : findBy(table("contacts"), "userName", user.getString("userName"));
    }

    /** The real name of the contact with this user id, or "". */
    public String realName(Object userId) {
        JSONObject contact = findBy(table("contacts"), "userId", userId);
        return contact == null ? "" : contact.getString("realName");
    }

    /** The answer to a request whose session is gone. */
    public static Failure signedOut() {
        return new Failure(1102, "登录已过期，请重新登录");
    }

    public static JSONObject findBy(JSONArray records, String key, Object value) {
        for (int i = 0; i < records.size(); i++) {
            if (String.valueOf(value).equals(records.getJSONObject(i).getString(key))) {
                return records.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject issueTokens(String account) {
        long now = System.currentTimeMillis();
        String token = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        tokens.put(token, new Object[]{account, now + TOKEN_LIFE});
        refreshTokens.put(refreshToken, new Object[]{account, now + REFRESH_TOKEN_LIFE});
        JSONObject auth = new JSONObject(true);
        auth.put("token", token);
        auth.put("expiresIn", String.valueOf(now + TOKEN_LIFE));
        auth.put("refreshToken", refreshToken);
        auth.put("refreshTokenExpiresIn", String.valueOf(now + REFRESH_TOKEN_LIFE));
        return auth;
    }

    private Object login(Request request) {
        JSONObject user = findBy(table("users"), "userName", request.get("username"));
        if (user == null || !user.getString("password").equals(request.get("password"))) {
            return new Failure(0, "用户名或密码错误");
        }
        JSONObject answer = new JSONObject(true);
        answer.putAll(user);
        answer.remove("password");
        answer.put("authenticationInfo", issueTokens(user.getString("userName")));
        return answer;
    }

    private Object refresh(Request request) {
        Object[] session = refreshTokens.remove(request.get("refreshedToken"));
        if (session == null || (Long) session[1] < System.currentTimeMillis()) {
            return signedOut();
        }
        return issueTokens((String) session[0]);
    }
}
