package com.lorrotra.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend (the Java API at BASE_URL_BY_JAVA, the PHP lock API at
 * BASE_URL_BY_PHP and the pay API at ONLINE_ENVIROMENT), which can't be had here. A small HTTP
 * server on 127.0.0.1 and a free port, its state in memory, seeded from seed.json beside it. It
 * answers each path in the envelope {"code", "msg", "data"} and does the work from its input.
 * The routes of each part of the app live in their own *Routes class.
 */
public final class Backend {

    public static final String JAVA = "lessee/";
    public static final String PHP = "php/";
    public static final String PAY = "pay/";

    /** A route's answer when the request is refused: the code and message the app branches on. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Call call);
    }

    /** One request as the route sees it. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json;
        /** The user the request's User-Id and Access-Token belong to (null on open routes). */
        public JsonObject user;
        /** Path segments a '*' of the route matched. */
        public final List<String> wild = new ArrayList<>();

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                v = json.get(name).getAsString();
            }
            return v;
        }

        /** A parameter that must be there and not be empty: else code 400. */
        public String need(String name) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(400, "缺少参数" + name);
            }
            return v;
        }

        public long needLong(String name) {
            try {
                return Long.parseLong(need(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误" + name);
            }
        }
    }

    private static Backend instance;

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Set<String> down = new HashSet<>();
    /** Every path asked for, with its server prefix, in order ("lessee/user/login"). */
    public final List<String> calls = new ArrayList<>();
    public JsonObject state;
    /** Access token -> user id, for the tokens this server issued. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Phone -> the last SMS code sent to it (what the user reads on the phone). */
    public final Map<String, String> smsCodes = new HashMap<>();

    public static synchronized Backend get() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private Backend() throws IOException {
        reset();
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        BluetoothRoutes.register(this);
        LockRoutes.register(this);
        GuardRoutes.register(this);
        ProfileRoutes.register(this);
        BillRoutes.register(this);
        ContractRoutes.register(this);
        ResidentRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url(String prefix) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + prefix;
    }

    /** Back to the seed: state, sessions, codes, the call log and servers taken down. */
    public synchronized void reset() {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        state = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
        smsCodes.clear();
        calls.clear();
        down.clear();
    }

    /** While a server (JAVA, PHP or PAY) is down it answers HTTP 503 to everything. */
    public synchronized void setDown(String prefix, boolean isDown) {
        if (isDown) {
            down.add(prefix);
        } else {
            down.remove(prefix);
        }
    }

    public synchronized boolean called(String prefixedPath) {
        return calls.contains(prefixedPath);
    }

    /** A route that needs the User-Id and Access-Token this server issued. */
    public void on(String prefix, String path, Route route) {
        routes.put(prefix + path, route);
    }

    /** A route that anyone may call (login, SMS codes). */
    public void open(String prefix, String path, Route route) {
        on(prefix, path, route);
        open.add(prefix + path);
    }

    /** Signs a user in: a new pair of tokens, kept until logout. */
    public JsonObject issueLogin(JsonObject user) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        sessions.put(token, user.get("userId").getAsString());
        JsonObject login = new JsonObject();
        login.addProperty("userId", user.get("userId").getAsString());
        login.addProperty("accessToken", token);
        login.addProperty("prefixAccessToken", token);
        login.addProperty("phone", user.get("phone").getAsString());
        login.addProperty("pwd", user.has("pwdMd5") ? 1 : 0);
        return login;
    }

    public JsonObject userByPhone(String phone) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject userById(String userId) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends a new 6-digit SMS code to the phone. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the SMS code sent to the phone: code 500 when it is wrong. */
    public void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(500, "验证码错误或已失效，请重新获取");
        }
        smsCodes.remove(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        String full = ex.getRequestURI().getPath().substring(1);
        String prefix = full.startsWith(JAVA) ? JAVA : full.startsWith(PHP) ? PHP : full.startsWith(PAY) ? PAY : "";
        Call call = new Call(ex.getRequestMethod(), full.substring(prefix.length()));
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = call.headers.get("content-type");
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.contains("json")) {
                JsonElement el = new JsonParser().parse(text);
                call.json = el.isJsonObject() ? el.getAsJsonObject() : null;
            } else {
                parseQuery(text, call.params);
            }
        }
        int status = 200;
        JsonObject out = new JsonObject();
        byte[] file = null;
        synchronized (this) {
            calls.add(prefix + call.path);
            if (down.contains(prefix)) {
                status = 503;
            } else {
                try {
                    Route route = find(prefix, call);
                    if (route == null) {
                        status = 404;
                    } else {
                        Object data = route.handle(call);
                        // A route that serves a file answers its bytes as they are.
                        file = data instanceof byte[] ? (byte[]) data : null;
                        out.addProperty("code", 200);
                        out.addProperty("msg", "成功");
                        out.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
                    }
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                }
            }
        }
        byte[] bytes = file != null ? file : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private Route find(String prefix, Call call) {
        String key = prefix + call.path;
        Route route = routes.get(key);
        String name = key;
        if (route == null) {
            String[] parts = key.split("/");
            for (Map.Entry<String, Route> r : routes.entrySet()) {
                String[] pattern = r.getKey().split("/");
                if (pattern.length != parts.length) {
                    continue;
                }
                List<String> wild = new ArrayList<>();
                boolean match = true;
                for (int i = 0; i < parts.length && match; i++) {
                    if (pattern[i].equals("*")) {
                        wild.add(parts[i]);
                    } else {
                        match = pattern[i].equals(parts[i]);
                    }
                }
                if (match) {
                    route = r.getValue();
                    name = r.getKey();
                    call.wild.addAll(wild);
                    break;
                }
            }
        }
        if (route != null && !open.contains(name)) {
            String userId = sessions.get(call.headers.get("access-token"));
            if (userId == null || !userId.equals(call.headers.get("user-id"))) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            call.user = userById(userId);
        }
        return route;
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
