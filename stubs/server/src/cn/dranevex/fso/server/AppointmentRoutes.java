package cn.dranevex.fso.server;

import static cn.dranevex.fso.server.Backend.isBlank;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * The backend stand-in's endpoints of appointments and good hope. An appointment
 * ("reserves", owned by managerId) moves 0 -handle-> 1 -(product issue, seeded)-> 2 -activate-> 3;
 * refuse moves 0 -> 100 unless its type is 10. Good-hope leads ("goodHopes") belong to the
 * submitting adviser's employeeNumber; advisers ("goodHopeSales") give the lead its sales phone.
 */
final class AppointmentRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Status groups of the list tabs: 1000 the new ones, 20 the closed ones, 2000 the history. */
    private static final List<Integer> NEW = Arrays.asList(0, 1, 2);
    private static final List<Integer> CLOSED = Arrays.asList(10, 11, 12);

    private AppointmentRoutes() {
    }

    static void install(Backend backend) {
        Store store = backend.store();
        backend.route("innovate/reserves.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            int status = request.getIntValue("status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject reserve : store.findAll("reserves", "managerId", user.get("userId"))) {
                int s = reserve.getIntValue("status");
                if (status == 1000 ? NEW.contains(s) : status == 2000 ? !NEW.contains(s)
                        : status == 20 ? CLOSED.contains(s) : s == status) {
                    rows.add(reserve);
                }
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("reserveTime")).reversed());
            return Backend.page(request, rows, 15);
        });
        backend.route("innovate/checkRisk.do", request -> act(store, request, reserve -> {
            // how many levels the client's risk level lies below the product's
            JSONObject body = Backend.reply(2000);
            body.put("value", Math.max(0, reserve.getIntValue("productRisk") - reserve.getIntValue("clientRisk")));
            return body;
        }));
        backend.route("innovate/handle.do", request ->
                act(store, request, reserve -> move(reserve, 0, 1, request.getString("annex"))));
        backend.route("innovate/refuse.do", request -> act(store, request, reserve ->
                reserve.getIntValue("type") == 10 ? Backend.reply(3012) : move(reserve, 0, 100, null)));
        backend.route("innovate/activate.do", request -> act(store, request, reserve -> move(reserve, 2, 3, null)));
        backend.route("productCenter/annexList.do", request -> list(store, request, "productAnnexes", "pcode"));
        backend.route("productCenter/bankInfo.do", request -> list(store, request, "productBanks", "pCode"));

        backend.route("goodhope/getSalesList.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", new JSONArray(new ArrayList<Object>(store.rows("goodHopeSales"))));
            return body;
        });
        backend.route("goodhope/addGoodHopeCape.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject cape = JSON.parseObject(request.getString("goodHopeCape"));
            if (cape == null || isBlank(cape.getString("clientName")) || isBlank(cape.getString("clientMobile"))
                    || (cape.getIntValue("type") != 1 && cape.getIntValue("type") != 2)) {
                return Backend.reply(3012);
            }
            String now = LocalDateTime.now().format(TIME);
            JSONObject lead = new JSONObject();
            lead.put("employeeNumber", user.getString("employeeNumber"));
            lead.put("clientId", cape.get("clientId"));
            lead.put("name", cape.getString("clientName"));
            lead.put("clientMobile", cape.getString("clientMobile"));
            lead.put("clientCityName", cape.getString("clientCityName"));
            lead.put("country", cape.getString("intentCountry"));
            lead.put("highNetWorth", cape.get("highNetWorth"));
            lead.put("remark", cape.getString("remark"));
            lead.put("type", cape.getIntValue("type"));
            lead.put("status", "待跟进");
            // an emigration lead goes to the adviser picked, reached at the adviser's phone
            JSONObject sale = cape.getIntValue("type") == 1
                    ? store.find("goodHopeSales", "name", cape.getString("emigrantAdviser")) : null;
            lead.put("sale", sale == null ? "" : sale.getString("name"));
            lead.put("phone", sale == null ? "" : sale.getString("phone"));
            lead.put("createDate", now);
            lead.put("updateDate", now);
            lead.put("communications", new JSONArray());
            store.insert("goodHopes", "id", lead);
            return null;
        });
        backend.route("goodhope/getCustomerDetails.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            List<JSONObject> rows = new ArrayList<>(store.findAll("goodHopes", "employeeNumber",
                    user.getString("employeeNumber")));
            rows.sort(Comparator.comparing((JSONObject g) -> g.getString("updateDate")).reversed());
            return Backend.page(request, rows, 15);
        });
    }

    /** Does the action on the session user's appointment named by reserveNo (4008 without a session, 3012 without it). */
    private static JSONObject act(Store store, JSONObject request, Function<JSONObject, JSONObject> action) {
        JSONObject user = store.userOf(request.getString("uid"));
        if (user == null) {
            return Backend.reply(4008);
        }
        JSONObject reserve = store.find("reserves", "reserveNo", request.getString("reserveNo"));
        return reserve == null || !user.getString("userId").equals(reserve.getString("managerId"))
                ? Backend.reply(3012) : action.apply(reserve);
    }

    /** Moves the appointment from one status to the next (keeping the annexes handed in); 3012 if it isn't in the first. */
    private static JSONObject move(JSONObject reserve, int from, int to, String annex) {
        if (reserve.getIntValue("status") != from) {
            return Backend.reply(3012);
        }
        reserve.put("status", to);
        if (annex != null) {
            reserve.put("annex", annex);
        }
        return null;
    }

    /** The rows of a product's table whose key is the requested pCode. */
    private static JSONObject list(Store store, JSONObject request, String table, String key) {
        if (store.userOf(request.getString("uid")) == null) {
            return Backend.reply(4008);
        }
        JSONObject body = Backend.reply(2000);
        body.put("value", new JSONArray(new ArrayList<Object>(store.findAll(table, key, request.getString("pCode")))));
        return body;
    }
}
