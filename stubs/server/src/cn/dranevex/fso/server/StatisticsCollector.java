package cn.dranevex.fso.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the statistics SDK's collector (com.garretro.statistics), registered through
 * {@code backend.rawHandler("payappsdk/app/", collector)}; the SDK reaches it when the system property
 * garretro.statistics.url is the backend's base URL + "payappsdk/app/". It reads the SDK's form posts in the SDK's
 * own format (Base64 of JSON text) and keeps what they carry:
 * checkappkey (app_key, devInfo) gives the device a union id {"code":"0","batch":..};
 * submitevent (flag, eventInfo) keeps the uploaded events and confirms the batch {"code":"0","flag":flag};
 * locationsave (app_key, loc_*) keeps the location. A post without an app_key is refused with code "1".
 */
public final class StatisticsCollector implements HttpHandler {

    private final List<JSONObject> devices = new ArrayList<>();
    private final List<JSONObject> uploads = new ArrayList<>();
    private final List<Map<String, String>> locations = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        synchronized (this) {
            if (path.endsWith("/checkappkey") && has(form, "app_key")) {
                devices.add(JSON.parseObject(decode(form.get("devInfo"))));
                reply.put("code", "0");
                reply.put("batch", UUID.randomUUID().toString());
            } else if (path.endsWith("/submitevent") && form.containsKey("eventInfo")) {
                JSONObject info = JSON.parseObject(decode(form.get("eventInfo")));
                if (has(info, "app_key")) {
                    uploads.add(info);
                    reply.put("code", "0");
                    reply.put("flag", form.get("flag"));
                } else {
                    reply.put("code", "1");
                }
            } else if (path.endsWith("/locationsave") && has(form, "app_key")) {
                locations.add(form);
                reply.put("code", "0");
            } else {
                reply.put("code", "1");
            }
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Every event of every batch kept so far, in the order received. */
    public synchronized List<JSONObject> events() {
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject upload : uploads) {
            JSONArray list = upload.getJSONArray("event_list");
            for (int i = 0; list != null && i < list.size(); i++) {
                events.add(list.getJSONObject(i));
            }
        }
        return events;
    }

    /** The batches kept so far: the device and app fields of each upload with its event_list. */
    public synchronized List<JSONObject> uploads() {
        return new ArrayList<>(uploads);
    }

    private static boolean has(Map<String, ?> map, String key) {
        Object value = map.get(key);
        return value != null && !value.toString().isEmpty();
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
