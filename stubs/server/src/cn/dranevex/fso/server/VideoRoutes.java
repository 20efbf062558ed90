package cn.dranevex.fso.server;

import static cn.dranevex.fso.server.Backend.ok;
import static cn.dranevex.fso.server.Backend.pageOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's endpoints of wealth TV: columns, recommended and latest videos,
 * a column's live (type "1") and past (type "2") videos and video comments. The video
 * files and cover pictures themselves are served under cms/media/ (video-&lt;id&gt;.mp4 of the row's
 * size in bytes, none while the size is 0; pic-&lt;id&gt;.png), so downloads really download.
 */
final class VideoRoutes {
    static final String MEDIA = "cms/media/";
    /** A 1x1 PNG. */
    private static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private VideoRoutes() {
    }

    static void install(Backend backend) {
        Store store = backend.store();
        backend.route("cms/getColumnList.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            JSONArray value = new JSONArray();
            for (JSONObject column : store.rows("columns")) {
                value.add(column.clone());
            }
            return ok(value);
        });
        backend.route("cms/getRecommendList.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            return ok(videos(backend, store.findAll("videos", "recommend", true)));
        });
        backend.route("cms/getLatestListByChannel.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            List<JSONObject> latest = new ArrayList<>(store.rows("videos"));
            latest.sort(Comparator.comparing((JSONObject v) -> v.getString("releaseTime")).reversed());
            return ok(videos(backend, latest.subList(0, Math.min(4, latest.size()))));
        });
        backend.route("cms/getListByColumn.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : store.findAll("videos", "columnId", request.getString("columnId"))) {
                if (request.getString("type").equals(v.getString("type"))) {
                    rows.add(v);
                }
            }
            rows.sort(Comparator.comparing((JSONObject v) -> v.getString("releaseTime")).reversed());
            int nowPage = request.getIntValue("startPage");
            int pageSize = request.getIntValue("pageSize");
            int from = Math.min(rows.size(), (nowPage - 1) * pageSize);
            JSONObject body = ok(videos(backend, rows.subList(from, Math.min(rows.size(), from + pageSize))));
            body.put("page", pageOf(nowPage, pageSize, rows.size()));
            return body;
        });
        backend.route("cms/getCommentList.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            JSONObject video = store.find("videos", "id", request.getString("videoId"));
            if (video == null || !"1".equals(video.getString("canComment"))) {
                return Backend.reply(4040);
            }
            // "down": older than the anchor (or the newest), newest first; "up": newer than it, oldest first.
            boolean down = "down".equals(request.getString("direction"));
            Long anchor = request.getLong("commentId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.findAll("videoComments", "videoId", video.getString("id"))) {
                long id = c.getLongValue("id");
                if (anchor == null || (down ? id < anchor : id > anchor)) {
                    rows.add(c);
                }
            }
            rows.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("id")).reversed());
            int pageSize = request.getIntValue("pageSize");
            List<JSONObject> picked = new ArrayList<>(rows.subList(0, Math.min(pageSize, rows.size())));
            if (!down) {
                picked.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("id")));
            }
            JSONObject body = ok(new JSONArray(new ArrayList<>(picked)));
            body.put("page", pageOf(1, pageSize, picked.size()));
            return body;
        });
        backend.route("cms/addComment.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject comment = JSON.parseObject(request.getString("comment"));
            JSONObject video = store.find("videos", "id", comment.getString("videoId"));
            if (video == null || !"1".equals(video.getString("canComment"))) {
                return Backend.reply(4040);
            }
            JSONObject row = new JSONObject();
            row.put("videoId", video.getString("id"));
            row.put("content", comment.getString("content"));
            row.put("userName", user.getString("userName"));
            row.put("channelId", "2");
            row.put("type", comment.getString("type"));
            row.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("videoComments", "id", row);
            return null;
        });
        backend.rawHandler(MEDIA, exchange -> media(store, exchange));
    }

    /** The rows as the app reads them: absolute media URLs, the column's name and the server's now. */
    private static JSONArray videos(Backend backend, List<JSONObject> rows) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONArray value = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject v = (JSONObject) row.clone();
            JSONObject column = backend.store().find("columns", "id", row.get("columnId"));
            v.put("columnsName", column == null ? "" : column.getString("name"));
            v.put("url", backend.baseUrl() + MEDIA + "video-" + row.getString("id") + ".mp4");
            v.put("pictureUrl", backend.baseUrl() + MEDIA + "pic-" + row.getString("id") + ".png");
            v.put("nowTime", now);
            value.add(v);
        }
        return value;
    }

    /** GET cms/media/video-&lt;id&gt;.mp4 (the row's size in bytes) or pic-&lt;id&gt;.png; 404 otherwise. */
    private static void media(Store store, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1 + MEDIA.length());
        byte[] out = null;
        JSONObject video = store.find("videos", "id", name.replaceAll("^(video|pic)-|\\.(mp4|png)$", ""));
        if (video != null && name.endsWith(".png")) {
            out = PICTURE;
        } else if (video != null && name.endsWith(".mp4") && video.getIntValue("size") > 0) {
            out = new byte[video.getIntValue("size")];
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) (i * 31 + video.getString("id").hashCode());
            }
        }
        int code = 200;
        if (out == null) {
            code = 404;
            out = "not found".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        Backend.sendFile(exchange, code, code == 404 ? "text/plain" : name.endsWith(".png") ? "image/png" : "video/mp4", out);
    }
}
