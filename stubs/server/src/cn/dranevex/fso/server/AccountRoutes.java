package cn.dranevex.fso.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** The backend stand-in's endpoints of start, login, home and messages. */
final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private AccountRoutes() {
    }

    static void install(Backend backend) {
        Store store = backend.store();
        // start: update, splash ad (its image too), home title, server time, emergency notice, hot fix
        backend.route("version/check.do", request -> {
            JSONObject body = Backend.reply(2000);
            body.put("value", store.find("versions", "os", request.getString("os")));
            return body;
        });
        backend.route("flashScreenAd/newAd.do", request -> {
            JSONObject ad = store.find("splashAds", "channel", request.getString("channel"));
            JSONObject body = Backend.reply(2000);
            if (ad != null) {
                JSONObject value = new JSONObject();
                value.put("adAndoridUrl", backend.baseUrl() + ad.getString("path"));
                body.put("value", value);
            }
            return body;
        });
        backend.rawHandler("ad/", exchange -> {
            JSONObject ad = store.find("splashAds", "path", exchange.getRequestURI().getPath().substring(1));
            byte[] png = ad == null ? new byte[0] : Base64.getDecoder().decode(ad.getString("png"));
            Backend.sendFile(exchange, ad == null ? 404 : 200, "image/png", png);
        });
        backend.route("ui/newUi.do", request -> {
            JSONObject body = Backend.reply(2000);
            body.put("value", store.find("uiTitles", "channel", request.getString("channel")));
            return body;
        });
        backend.route("system/getTime.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", System.currentTimeMillis());
            return body;
        });
        backend.route("message/emergencyNotice.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            // the newest notice that has not ended yet; the app checks the window and shows each id once
            String now = LocalDateTime.now().format(TIME);
            JSONObject latest = null;
            for (JSONObject notice : store.rows("emergencyNotices")) {
                if (notice.getString("endDate").compareTo(now) > 0
                        && (latest == null || notice.getString("startDate").compareTo(latest.getString("startDate")) > 0)) {
                    latest = notice;
                }
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", latest);
            return body;
        });
        backend.route("hotFix/getHotFix.do", request -> {
            JSONArray value = new JSONArray();
            for (JSONObject fix : store.findAll("hotFixes", "os", request.getString("os"))) {
                JSONObject row = new JSONObject();
                row.put("url", fix.getString("url"));
                value.add(row);
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", value);
            return body;
        });

        // session and account
        backend.route("logout.do", request ->
                store.delete("sessions", "uid", request.getString("uid")) == 0 ? Backend.reply(4008) : null);
        backend.route("user/sendBindSms.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", sendCode(store, "bind", user, request.getString("phone")));
            return body;
        });
        backend.route("user/bind.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null || !user.getString("userPwd").equals(request.getString("password"))) {
                return Backend.reply(4008);
            }
            String phone = request.getString("phone");
            if (!takeCode(store, "bind", user, phone, request.getString("docNum"))) {
                return Backend.reply(3012);
            }
            user.put("userBindPhone", phone);
            return null;
        });
        backend.route("user/sendFindPwdSms.do", request -> {
            JSONObject user = store.find("users", "userAccount", request.getString("userAccount"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject value = new JSONObject();
            value.put("phone", user.getString("userBindPhone"));
            value.put("docNum", sendCode(store, "findPwd", user, user.getString("userBindPhone")));
            JSONObject body = Backend.reply(2000);
            body.put("value", value);
            return body;
        });
        backend.route("user/checkFindPwdSms.do", request -> {
            JSONObject user = store.find("users", "userAccount", request.getString("userAccount"));
            if (user == null) {
                return Backend.reply(4008);
            }
            if (!takeCode(store, "findPwd", user, user.getString("userBindPhone"), request.getString("docNum"))) {
                return Backend.reply(3012);
            }
            user.put("userPwd", request.getString("userNewPwd"));
            return null;
        });
        backend.route("user/checkPwd.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", user.getString("userPwd").equals(request.getString("password")));
            return body;
        });
        backend.route("user/editPwd.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null || !user.getString("userPwd").equals(request.getString("password"))) {
                return Backend.reply(4008);
            }
            user.put("userPwd", request.getString("newpwd"));
            return null;
        });

        // home tab and messages
        backend.route("message/list.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            String tagId = request.getString("tagId");
            return Backend.page(request, messagesOf(store, user, m -> tagId == null || tagId.equals(m.getString("tagId"))), 15);
        });
        backend.route("message/count.do", request -> count(store, request, null));
        backend.route("message/countClient.do", request -> count(store, request, "0"));
        backend.route("product/getList.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            int type = request.getIntValue("type");
            boolean recommended = request.getIntValue("recom") == 1;
            String title = request.getString("title");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject product : store.rows("productIntroduces")) {
                if ((type == 0 || type == product.getIntValue("classId"))
                        && (!recommended || product.getIntValue("recom") == 1)
                        && (title == null || product.getString("productTitle").contains(title))) {
                    rows.add(product);
                }
            }
            rows.sort(Comparator.comparing((JSONObject p) -> p.getString("productUpdateTime")).reversed());
            return Backend.page(request, rows, 15);
        });
        backend.route("product/replyList.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            List<JSONObject> rows = new ArrayList<>(store.findAll("comments", "user", user.get("userId")));
            rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed());
            return Backend.page(request, rows, 15);
        });
    }

    /** A new 6-digit code for the user and phone, kept in the store ("smsCodes") and "sent" to the log. */
    private static String sendCode(Store store, String purpose, JSONObject user, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (store) {
            takeCode(store, purpose, user, phone, null);
            JSONObject row = new JSONObject();
            row.put("purpose", purpose);
            row.put("userId", user.get("userId"));
            row.put("phone", phone);
            row.put("code", code);
            store.rows("smsCodes").add(row);
        }
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    /** Whether the code is the one sent to the user and phone for the purpose; a matching code is used up. */
    private static boolean takeCode(Store store, String purpose, JSONObject user, String phone, String code) {
        synchronized (store) {
            return store.rows("smsCodes").removeIf(row -> purpose.equals(row.getString("purpose"))
                    && user.getString("userId").equals(row.getString("userId"))
                    && String.valueOf(phone).equals(row.getString("phone"))
                    && (code == null || code.equals(row.getString("code"))));
        }
    }

    /** The messages the user sees (notices for all, the rest addressed to the user), newest first. */
    private static List<JSONObject> messagesOf(Store store, JSONObject user, Predicate<JSONObject> filter) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject message : store.rows("messages")) {
            Object to = message.get("userId");
            if ((to == null || String.valueOf(to).equals(user.getString("userId"))) && filter.test(message)) {
                rows.add(message);
            }
        }
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
        return rows;
    }

    /** message/count.do and countClient.do {"uid","status"?}: how many of the user's messages (of the tag) have the status. */
    private static JSONObject count(Store store, JSONObject request, String tagId) {
        JSONObject user = store.userOf(request.getString("uid"));
        if (user == null) {
            return Backend.reply(4008);
        }
        String status = request.getString("status");
        JSONObject body = Backend.reply(2000);
        body.put("value", messagesOf(store, user, m -> (tagId == null || tagId.equals(m.getString("tagId")))
                && (status == null || status.equals(m.getString("status")))).size());
        return body;
    }
}
