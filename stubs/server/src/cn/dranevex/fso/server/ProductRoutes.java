package cn.dranevex.fso.server;

import static cn.dranevex.fso.server.Backend.isBlank;
import static cn.dranevex.fso.server.Backend.ok;
import static cn.dranevex.fso.server.Backend.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's endpoints of products, strategy articles and information disclosure.
 * Tables (seed-products.json): productKinds, productTags, products (rows as productCenter/listByTagCode.do sends them, plus tag_code), articleClasses,
 * productIntroduces (articles, plus recom; commentCount kept with comments), comments, disclosures, productHoldings.
 * product/getList.do and product/replyList.do are served by AccountRoutes from the same tables.
 * Files named "files/..." in the data are served under the base URL by extension: a one-page PDF, a PNG image or an
 * HTML page (which shows an image); install() turns those names into full URLs.
 */
final class ProductRoutes {
    private static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static final String HTML = "<html><body><h3>%s</h3><img src=\"chart.png\"><img src=\"logo.png\"></body></html>";

    private ProductRoutes() {
    }

    static void install(Backend backend) {
        Store store = backend.store();
        backend.rawHandler("files/", exchange -> serveFile(exchange));
        for (JSONObject article : store.rows("productIntroduces")) {
            for (String key : new String[]{"productDescUrl", "accessUrl", "productPicAndBig", "productPicAndSmall"}) {
                article.put(key, absolute(backend, article.getString(key)));
            }
            countComments(store, article);
        }
        for (JSONObject p : store.rows("products")) {
            urls(backend, p.getJSONArray("annex"), "attachmentValue");
        }
        for (JSONObject d : store.rows("disclosures")) {
            urls(backend, d.getJSONArray("list"), "url");
        }

        // enabled kinds with their enabled tags, both by their sort.
        backend.route("productCenter/kindTags.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            JSONArray value = new JSONArray();
            for (JSONObject kind : sorted(store.findAll("productKinds", "is_enabled", "1"), "kind_sort")) {
                List<JSONObject> tags = new ArrayList<>();
                for (JSONObject tag : store.findAll("productTags", "kind_code", kind.get("kind_code"))) {
                    if ("1".equals(tag.getString("is_enabled"))) {
                        tags.add(tag);
                    }
                }
                JSONObject row = new JSONObject();
                row.put("pKinds", kind);
                row.put("tagList", sorted(tags, "tag_sort"));
                value.add(row);
            }
            return ok(value);
        });
        // the products of a kind, narrowed to a tag when one is chosen ("" = all tags).
        backend.route("productCenter/listByTagCode.do", request -> {
            String kind = request.getString("kindCode");
            String tag = request.getString("tagCode");
            return products(backend, request, p -> (isBlank(kind) || kind.equals(p.getJSONObject("psummary").getString("kind_code")))
                    && (isBlank(tag) || tag.equals(p.getString("tag_code"))));
        });
        // Product search: names containing the key word.
        backend.route("productCenter/productList.do", request -> {
            String key = request.getString("keyWord");
            return products(backend, request, p -> !isBlank(key) && p.getJSONObject("psummary").getString("p_name").contains(key));
        });
        // one product; innovation products are listed as "<code>_cx" and asked for without the suffix.
        backend.route("productCenter/detail.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            String code = request.getString("pCode");
            for (JSONObject p : store.rows("products")) {
                String pCode = p.getJSONObject("psummary").getString("p_code");
                if (pCode.equals(code) || pCode.equals(code + "_cx")) {
                    return ok(p);
                }
            }
            return Backend.reply(3012);
        });
        // a share link for a public attachment only.
        backend.route("annex/relay.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            for (JSONObject p : store.rows("products")) {
                for (JSONObject annex : p.getJSONArray("annex").toJavaList(JSONObject.class)) {
                    if (request.getString("url").equals(annex.getString("attachmentValue"))
                            && annex.getIntValue("annexPub") == 1) {
                        JSONObject value = new JSONObject();
                        value.put("url", backend.baseUrl() + "share/annex/" + annex.getString("pcode") + "/" + annex.getString("attachmentKey"));
                        value.put("name", annex.getString("attachmentName"));
                        return ok(value);
                    }
                }
            }
            return Backend.reply(3012);
        });

        // article classes with their article counts.
        backend.route("product/listType.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            JSONArray value = new JSONArray();
            for (JSONObject c : sorted(store.rows("articleClasses"), "classId")) {
                JSONObject row = (JSONObject) c.clone();
                row.put("classCount", store.findAll("productIntroduces", "classId", c.get("classId")).size());
                value.add(row);
            }
            return ok(value);
        });
        backend.route("product/getDetail.do", request -> {
            JSONObject article = store.find("productIntroduces", "productId", request.get("productId"));
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            return article == null ? Backend.reply(3012) : ok(article);
        });
        // a share link for a public article only.
        backend.route("product/productRelay.do", request -> {
            JSONObject article = store.find("productIntroduces", "productId", request.get("productId"));
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            if (article == null || article.getIntValue("productIsPub") != 1) {
                return Backend.reply(3012);
            }
            JSONObject value = new JSONObject();
            value.put("mane", article.getString("productTitle"));
            value.put("secName", article.getString("productSecTitle"));
            value.put("url", backend.baseUrl() + "share/article/" + article.get("productId"));
            return ok(value);
        });
        backend.route("product/commentCount.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            return ok(String.valueOf(store.findAll("comments", "productId", request.get("productId")).size()));
        });
        // only on articles open to comments (isComment 0, no outside page), 1 to 200 characters.
        backend.route("product/postComment.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject article = store.find("productIntroduces", "productId", request.get("productId"));
            String text = request.getString("comment");
            if (article == null || article.getIntValue("isComment") != 0 || !isBlank(article.getString("accessUrl"))
                    || isBlank(text) || text.length() > 200) {
                return Backend.reply(3012);
            }
            JSONObject comment = new JSONObject();
            comment.put("productId", article.get("productId"));
            comment.put("user", user.get("userId"));
            comment.put("userName", user.getString("userName"));
            comment.put("comment", text);
            comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("comments", "id", comment);
            countComments(store, article);
            return null;
        });
        // an article's comments, newest first.
        backend.route("product/listComments.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            return page(request, newestFirst(store.findAll("comments", "productId", request.get("productId"))), 15);
        });
        // only the author deletes a comment.
        backend.route("product/delComment.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject comment = store.find("comments", "id", request.get("commentId"));
            if (comment == null || !String.valueOf(user.get("userId")).equals(comment.getString("user"))) {
                return Backend.reply(3012);
            }
            store.delete("comments", "id", comment.get("id"));
            countComments(store, store.find("productIntroduces", "productId", comment.get("productId")));
            return null;
        });

        // disclosures of the products that the user's clients hold, by product name words.
        backend.route("informationpublish/getInformationPublishList.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            String name = request.getString("productName");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject d : store.rows("disclosures")) {
                if ((isBlank(name) || d.getString("product").contains(name)) && !holders(store, user, d.getString("product")).isEmpty()) {
                    found.add(d);
                }
            }
            return page(request, found, 15);
        });
        // the user's clients holding the product.
        backend.route("informationpublish/getClientListByProductName.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            return page(request, holders(store, user, request.getString("productName")), 15);
        });
    }

    /** The user's clients (table "clients") holding the product. */
    private static List<JSONObject> holders(Store store, JSONObject user, String product) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : store.findAll("productHoldings", "productName", product)) {
            JSONObject client = store.find("clients", "clientId", h.get("clientId"));
            if (client != null && String.valueOf(user.get("userId")).equals(client.getString("clientManagerId"))) {
                found.add(client);
            }
        }
        return found;
    }

    private static JSONObject products(Backend backend, JSONObject request, Predicate<JSONObject> match) {
        if (backend.store().userOf(request.getString("uid")) == null) {
            return Backend.reply(4008);
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : backend.store().rows("products")) {
            if (match.test(p)) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> p.getJSONObject("psummary").getIntValue("p_sort")));
        return page(request, found, 15);
    }

    /** An article's commentCount follows its comments. */
    private static void countComments(Store store, JSONObject article) {
        if (article != null) {
            article.put("commentCount", store.findAll("comments", "productId", article.get("productId")).size());
        }
    }

    private static void urls(Backend backend, JSONArray rows, String key) {
        for (int i = 0; i < rows.size(); i++) {
            rows.getJSONObject(i).put(key, absolute(backend, rows.getJSONObject(i).getString(key)));
        }
    }

    private static String absolute(Backend backend, String path) {
        return isBlank(path) || path.startsWith("http") ? path : backend.baseUrl() + path;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createTime")).thenComparing(c -> c.getLongValue("id")).reversed());
        return rows;
    }

    private static List<JSONObject> sorted(List<JSONObject> rows, String key) {
        List<JSONObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingInt(r -> r.getIntValue(key)));
        return copy;
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.endsWith(".pdf")) {
            body = PDF.getBytes(StandardCharsets.US_ASCII);
            type = "application/pdf";
        } else if (path.endsWith(".png")) {
            body = Base64.getDecoder().decode(PNG);
            type = "image/png";
        } else if (path.endsWith(".html")) {
            body = String.format(HTML, path.substring(path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Backend.sendFile(exchange, 200, type, body);
    }
}
