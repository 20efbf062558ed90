package cn.dranevex.fso.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend, on 127.0.0.1. A request is the form the app posts:
 * p = Base64(AES/CBC/PKCS5Padding(json, key, iv = key)), k = reverse(key) + 3 random characters.
 * The key is recovered from k, p is decrypted and routed by its path after the base URL
 * (e.g. "login.do", "user/bind.do"); the reply body is sent back as {"k":..,"p":..} with the same
 * key. Every reply is HTTP 200; a request that can't be read or whose route throws gets code 3012.
 * Start from the project root: java ... cn.dranevex.fso.server.Backend [port].
 */
public final class Backend {
    static final String SEED = "stubs/server/src/cn/dranevex/fso/server/seed.json";
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one), with the seed data and login.do. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(server, Store.load(Paths.get(SEED)));
        server.createContext("/", backend::serve);
        backend.route("login.do", backend::login);
        AccountRoutes.install(backend);
        PersonalRoutes.install(backend);
        ClientRoutes.install(backend);
        RecordRoutes.install(backend);
        ProductRoutes.install(backend);
        AppointmentRoutes.install(backend);
        VideoRoutes.install(backend);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** An endpoint outside the envelope; path as after the base URL, matched as a prefix. */
    public void rawHandler(String path, HttpHandler h) {
        server.createContext("/" + path, h);
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.rawHandler("payappsdk/app/", new StatisticsCollector());
        System.out.println("backend at " + backend.baseUrl());
    }

    /** {"code": code} as the app reads it (code as a string). */
    static JSONObject reply(int code) {
        JSONObject body = new JSONObject();
        body.put("code", String.valueOf(code));
        return body;
    }

    /** {"code":"2000","value": value}. */
    static JSONObject ok(Object value) {
        JSONObject body = reply(2000);
        body.put("value", value);
        return body;
    }

    /** One page of the rows as the request asks (startPage from 1, pageSize or else the default), with the page object. */
    static JSONObject page(JSONObject request, List<JSONObject> rows, int defaultSize) {
        int now = Math.max(1, request.getIntValue("startPage"));
        int size = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : defaultSize;
        int from = Math.min(rows.size(), (now - 1) * size);
        JSONObject body = ok(new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size)))));
        body.put("page", pageOf(now, size, rows.size()));
        return body;
    }

    /** {nowPage, pageSize, totalPage, dataCount}. */
    static JSONObject pageOf(int nowPage, int pageSize, int dataCount) {
        JSONObject page = new JSONObject();
        page.put("nowPage", nowPage);
        page.put("pageSize", pageSize);
        page.put("dataCount", dataCount);
        page.put("totalPage", pageSize <= 0 ? 0 : (dataCount + pageSize - 1) / pageSize);
        return page;
    }

    /**
     * Sends a file's bytes (HEAD: the headers alone). A 200 answer to "Range: bytes=N-" or "bytes=N-M" is 206 with
     * Content-Range (which tells the whole size) and those bytes (416 past the end), so that a download knows its
     * size and a resumed one goes on where it stopped.
     */
    static void sendFile(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        int from = 0;
        int to = body.length;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher bytes = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        if (status == 200 && bytes.matches()) {
            from = (int) Math.min(body.length, Long.parseLong(bytes.group(1)));
            to = bytes.group(2).isEmpty() ? to : (int) Math.min(to, Long.parseLong(bytes.group(2)) + 1);
            status = from < to ? 206 : 416;
            exchange.getResponseHeaders().set("Content-Range", status == 206
                    ? "bytes " + from + "-" + (to - 1) + "/" + body.length : "bytes */" + body.length);
            to = Math.max(from, to);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || from == to ? -1 : to - from);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body, from, to - from);
            }
        }
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** login.do {"account","password"}: the user (without its password) and a new session uid. */
    private JSONObject login(JSONObject request) {
        JSONObject user = store.find("users", "userAccount", request.getString("account"));
        if (user == null || !user.getString("userPwd").equals(request.getString("password"))) {
            return reply(4008);
        }
        JSONObject value = (JSONObject) user.clone();
        value.put("userPwd", "");
        JSONObject body = reply(2000);
        body.put("uid", store.openSession(user.get("userId")));
        body.put("value", value);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(exchange);
        String k = form.get("k");
        String key = k != null && k.length() > 3
                ? new StringBuilder(k.substring(0, k.length() - 3)).reverse().toString() : null;
        JSONObject body;
        try {
            JSONObject request = JSON.parseObject(decrypt(form.get("p"), key));
            System.out.println("[backend] " + path + " " + request);
            Route route = routes.get(path);
            body = route == null ? reply(3012) : route.handle(request);
            if (body == null) {
                body = reply(2000);
            }
        } catch (Exception e) {
            System.out.println("[backend] " + path + " failed: " + e);
            body = reply(3012);
        }
        byte[] out;
        try {
            String replyKey = key != null && key.length() == 16 ? key : "0102030405060708";
            JSONObject envelope = new JSONObject();
            envelope.put("k", new StringBuilder(replyKey).reverse() + randomChars(3));
            envelope.put("p", encrypt(JSON.toJSONString(body), replyKey));
            out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Form body fields, then query fields where the body has none. */
    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        decodeInto(form, buffer.toString(StandardCharsets.UTF_8));
        decodeInto(form, exchange.getRequestURI().getRawQuery());
        return form;
    }

    private static void decodeInto(Map<String, String> form, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.putIfAbsent(name, value);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(bytes, "AES"), new IvParameterSpec(bytes));
        return cipher;
    }

    static String encrypt(String plain, String key) throws Exception {
        return Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String p, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(p)),
                StandardCharsets.UTF_8);
    }

    private static String randomChars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
