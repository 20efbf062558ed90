package cn.dranevex.fso.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * The backend stand-in's endpoints of the me tab, settings, feedback, push, share and hot fix.
 * Tables: "userSpreads" {userId, mobilePhone, createTime} (people who registered on a user's spread page),
 * "advices" (written feedback), "headImages" {userId, path, image} (uploaded portraits, served at userPicPath),
 * "serviceUploads" {userId, name, size} (photos sent from the customer-service page). Outside the envelope:
 * spread/&lt;userId&gt;.html (the spread page; a posted mobilePhone registers), headImg/ (portraits),
 * h5/receive.html (customer-service page) and h5/upload (its photo upload), patch/ (hot-fix patch files of table
 * "patches" {path, data}, which the url of AccountRoutes' "hotFixes" rows names).
 * (logout, password, phone and hotFix/getHotFix.do are served by AccountRoutes.)
 */
final class PersonalRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SERVICE_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title>"
            + "<script>function leavePage(){window.crediteasemanager.leavePage();}"
            + "function send(input){var data=new FormData();data.append('photo',input.files[0]);"
            + "fetch('upload'+location.search,{method:'POST',body:data});}</script></head>"
            + "<body><h3>在线客服</h3><input type=\"file\" accept=\"image/*\" onchange=\"send(this)\"></body></html>";

    private PersonalRoutes() {
    }

    static void install(Backend backend) {
        Store store = backend.store();
        backend.route("user/getSpreadUrl.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", backend.baseUrl() + "spread/" + user.getString("userId") + ".html");
            return body;
        });
        backend.route("userSpread/getUserSpreads.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject spread : store.findAll("userSpreads", "userId", user.get("userId"))) {
                JSONObject row = new JSONObject();
                row.put("mobilePhone", spread.getString("mobilePhone"));
                row.put("createTime", spread.getString("createTime"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject s) -> s.getString("createTime")).reversed());
            return Backend.page(request, rows, 15);
        });
        backend.route("advice/add.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            JSONObject advice = request.getJSONObject("advice");
            if (user == null) {
                return Backend.reply(4008);
            }
            if (advice == null || advice.getString("adviceDesc") == null || advice.getString("adviceDesc").trim().isEmpty()) {
                return Backend.reply(3012);
            }
            advice.put("adviceUserId", user.get("userId"));
            advice.put("createTime", LocalDateTime.now().format(TIME));
            store.insert("advices", "adviceId", advice);
            return null;
        });
        backend.route("user/uploadHeadImg.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            byte[] image = Base64.getMimeDecoder().decode(request.getString("headImgByte"));
            if (image.length == 0) {
                return Backend.reply(3012);
            }
            JSONObject row = new JSONObject();
            row.put("userId", user.get("userId"));
            row.put("image", Base64.getEncoder().encodeToString(image));
            store.insert("headImages", "imageId", row);
            row.put("path", "headImg/" + row.get("imageId") + ".jpg");
            user.put("userPicPath", backend.baseUrl() + row.getString("path"));
            return null;
        });
        backend.rawHandler("headImg/", exchange -> {
            JSONObject row = store.find("headImages", "path", exchange.getRequestURI().getPath().substring(1));
            Backend.sendFile(exchange, row == null ? 404 : 200, "image/jpeg",
                    row == null ? new byte[0] : Base64.getDecoder().decode(row.getString("image")));
        });
        backend.rawHandler("spread/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/spread/".length());
            JSONObject user = store.find("users", "userId", name.replace(".html", ""));
            if (user == null) {
                Backend.sendFile(exchange, 404, "text/html; charset=utf-8", new byte[0]);
                return;
            }
            String phone = "POST".equals(exchange.getRequestMethod()) ? formValue(exchange, "mobilePhone") : null;
            String text;
            if (phone != null && phone.matches("1\\d{10}")) {
                JSONObject spread = new JSONObject();
                spread.put("userId", user.get("userId"));
                spread.put("mobilePhone", phone);
                spread.put("createTime", LocalDateTime.now().format(TIME));
                store.rows("userSpreads").add(spread);
                text = "<p>注册成功，" + user.getString("userName") + "将为您服务</p>";
            } else {
                text = "<p>理财师" + user.getString("userName") + "邀请您加入</p><form method=\"post\">"
                        + "<input name=\"mobilePhone\" type=\"tel\"><button type=\"submit\">注册</button></form>";
            }
            Backend.sendFile(exchange, 200, "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + text + "</body></html>")
                            .getBytes(StandardCharsets.UTF_8));
        });
        backend.rawHandler("patch/", exchange -> {
            JSONObject row = store.find("patches", "path", exchange.getRequestURI().getPath().substring(1));
            Backend.sendFile(exchange, row == null ? 404 : 200, "application/octet-stream",
                    row == null ? new byte[0] : Base64.getDecoder().decode(row.getString("data")));
        });
        backend.rawHandler("h5/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/receive.html")) {
                Backend.sendFile(exchange, 200, "text/html; charset=utf-8",
                        SERVICE_PAGE.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/upload") && "POST".equals(exchange.getRequestMethod())) {
                // the page's multipart post of one photo, for the user named in the page's query
                String query = exchange.getRequestURI().getRawQuery();
                String userId = query == null ? null : query.replaceAll("(^|.*&)userId=([^&]*).*", "$2");
                byte[] photo = readAll(exchange.getRequestBody());
                boolean known = userId != null && store.find("users", "userId", userId) != null;
                if (known && photo.length > 0) {
                    JSONObject row = new JSONObject();
                    row.put("userId", userId);
                    row.put("size", photo.length);
                    store.rows("serviceUploads").add(row);
                }
                Backend.sendFile(exchange, known && photo.length > 0 ? 200 : 400, "text/plain", new byte[0]);
            } else {
                Backend.sendFile(exchange, 404, "text/plain", new byte[0]);
            }
        });
    }

    private static String formValue(HttpExchange exchange, String name) throws IOException {
        for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(pair.substring(0, eq))) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (in) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }
}
