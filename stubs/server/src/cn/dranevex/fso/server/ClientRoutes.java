package cn.dranevex.fso.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The backend stand-in's endpoints of clients. Clients are the rows of table "clients"
 * (clientManagerId = owner userId); a leader's team is table "teamMembers" {leaderId, userId};
 * communication records are table "commus" (contactClient, contactStime).
 * What a client holds (isOnInvest, the detail's investCount and investEop) comes from the
 * investment tables ptpAssets, newAssets, insurances and ynds by ecifId.
 * Keys starting with "_" stay on the server: _labels (detail labels), _openDate (yyyy-MM-dd of
 * the account opening). Marketing activities are table "marketingActivities".
 */
final class ClientRoutes {
    /** Keys that the app derives from others and sends back; never stored. */
    private static final String[] DERIVED = {"clientClassImg", "firstInnovateInvestAmountKey",
            "firstInnovateInvestAmountKeyValue", "allInnovateInvestAmountKeyValue"};

    /** The investment tables (rows by ecifId), in the order of the app's product flags. */
    private static final String[] ASSET_TABLES = {"ptpAssets", "newAssets", "insurances", "ynds"};

    private ClientRoutes() {
    }

    static void install(Backend backend) {
        Store store = backend.store();
        backend.route("client/getFilterClientListNew.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject client : clientsOf(store, user, teamOrOwn(request))) {
                if (matches(client, held(store, client), request)) {
                    found.add(client);
                }
            }
            int pageSize = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : 10;
            int nowPage = request.getIntValue("startPage") > 0 ? request.getIntValue("startPage") : 1;
            JSONArray value = new JSONArray();
            for (int i = (nowPage - 1) * pageSize; i < Math.min(found.size(), nowPage * pageSize); i++) {
                value.add(shown(store, found.get(i)));
            }
            JSONObject page = new JSONObject();
            page.put("nowPage", nowPage);
            page.put("pageSize", pageSize);
            page.put("totalPage", (found.size() + pageSize - 1) / pageSize);
            page.put("dataCount", found.size());
            JSONObject body = Backend.reply(2000);
            body.put("page", page);
            body.put("value", value);
            return body;
        });
        backend.route("client/getFilterClientCountNew.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            int all = 0;
            int level = 0;
            int invest = 0;
            for (JSONObject client : clientsOf(store, user, teamOrOwn(request))) {
                all++;
                level += "4".equals(client.getString("clientClass")) ? 1 : 0;
                invest += held(store, client) != 0 ? 1 : 0;
            }
            JSONObject value = new JSONObject();
            value.put("allCount", all);
            value.put("classCount", level);
            value.put("investCount", invest);
            JSONObject body = Backend.reply(2000);
            body.put("value", value);
            return body;
        });
        backend.route("client/getClientDetail.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject client = null;
            for (JSONObject c : clientsOf(store, user, null)) {
                if (request.getString("clientId") != null
                        ? request.getString("clientId").equals(c.getString("clientId"))
                        : c.getString("ecifId") != null && c.getString("ecifId").equals(request.getString("ecifId"))) {
                    client = c;
                }
            }
            if (client == null) {
                return Backend.reply(3012);
            }
            JSONObject value = new JSONObject();
            value.put("client", shown(store, client));
            value.put("clientLabelList", client.containsKey("_labels") ? client.get("_labels") : new JSONArray());
            JSONObject eop = new JSONObject();
            int investCount = 0;
            for (JSONObject asset : assets(store, client)) {
                String currency = asset.getString("currency") != null ? asset.getString("currency") : "1";
                double amount = asset.getDoubleValue(asset.containsKey("investAmount") ? "investAmount"
                        : asset.containsKey("amount") ? "amount" : "assets_amount");
                eop.put(currency, String.valueOf((long) (eop.getDoubleValue(currency) + amount)));
                investCount++;
            }
            value.put("investEop", eop);
            value.put("investCount", investCount);
            value.put("notConectDays", daysNotContacted(store, client));
            JSONObject body = Backend.reply(2000);
            body.put("value", value);
            return body;
        });
        backend.route("client/updateStatus.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject sent = JSON.parseObject(request.getString("client"));
            JSONObject client = ownClient(store, user, sent.getString("clientId"));
            if (client == null) {
                return Backend.reply(3012);
            }
            client.put("isStar", sent.getIntValue("isStar") == 1 ? 1 : 0);
            client.put("isInvalid", sent.getIntValue("isInvalid") == 1 ? 1 : 0);
            return Backend.reply(2000);
        });
        backend.route("client/getClientByName.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            boolean exists = false;
            for (JSONObject client : clientsOf(store, user, "false")) {
                exists |= client.getString("clientName").equals(request.getString("clientName"));
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", exists);
            return body;
        });
        backend.route("client/add.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject client = stored(JSON.parseObject(request.getString("client")));
            if (client.getString("clientName") == null || client.getString("clientName").trim().isEmpty()) {
                return Backend.reply(3012);
            }
            client.remove("clientId");
            client.put("clientManagerId", user.get("userId"));
            client.put("clientManagerName", user.getString("userName"));
            client.put("isStar", 0);
            client.put("isInvalid", 0);
            client.put("clientInverstStatus", 0);
            client.put("clientType", 0);
            store.insert("clients", "clientId", client);
            JSONObject body = Backend.reply(2000);
            body.put("value", client.getString("clientId"));
            return body;
        });
        backend.route("client/update.do", request -> {
            JSONObject user = store.userOf(request.getString("uid"));
            if (user == null) {
                return Backend.reply(4008);
            }
            JSONObject sent = stored(JSON.parseObject(request.getString("client")));
            JSONObject client = ownClient(store, user, sent.getString("clientId"));
            if (client == null) {
                return Backend.reply(3012);
            }
            for (String key : new String[] {"clientId", "clientManagerId", "clientManagerName", "clientName",
                    "clientMobile", "isStar", "isInvalid", "clientInverstStatus", "isOnInvest", "clientClass"}) {
                sent.remove(key);
            }
            client.putAll(sent);
            JSONObject body = Backend.reply(2000);
            body.put("value", client.getString("clientId"));
            return body;
        });
        backend.route("user/getMobileClientActivityList.do", request -> {
            if (store.userOf(request.getString("uid")) == null) {
                return Backend.reply(4008);
            }
            JSONObject body = Backend.reply(2000);
            body.put("value", store.findAll("marketingActivities", "acttype", request.getString("activityType")));
            return body;
        });
    }

    /** Own clients ("false"), those of the leader's team members ("true"), or both (null). */
    private static List<JSONObject> clientsOf(Store store, JSONObject user, String isTeamClient) {
        Set<String> managers = new HashSet<>();
        if (!"true".equals(isTeamClient)) {
            managers.add(user.getString("userId"));
        }
        if (isTeamClient == null || "true".equals(isTeamClient)) {
            for (JSONObject member : store.findAll("teamMembers", "leaderId", user.get("userId"))) {
                managers.add(member.getString("userId"));
            }
        }
        List<JSONObject> clients = new ArrayList<>();
        for (JSONObject client : store.rows("clients")) {
            if (managers.contains(client.getString("clientManagerId"))) {
                clients.add(client);
            }
        }
        return clients;
    }

    /** Days since the client's newest communication record (table "commus"); 0 without one. */
    private static long daysNotContacted(Store store, JSONObject client) {
        String newest = null;
        for (JSONObject commu : store.findAll("commus", "contactClient", client.get("clientId"))) {
            String time = commu.getString("contactStime");
            if (time != null && (newest == null || time.compareTo(newest) > 0)) {
                newest = time;
            }
        }
        return newest == null ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(newest.substring(0, 10)), LocalDate.now());
    }

    /** "true" for a team list, else "false": a list without the key (the picker) is of own clients. */
    private static String teamOrOwn(JSONObject request) {
        return String.valueOf("true".equals(request.getString("isTeamClient")));
    }

    private static JSONObject ownClient(Store store, JSONObject user, String clientId) {
        JSONObject client = store.find("clients", "clientId", clientId);
        return client != null && user.getString("userId").equals(client.getString("clientManagerId")) ? client : null;
    }

    /** The filters of getFilterClientListNew, each applied only when sent. */
    private static boolean matches(JSONObject client, int held, JSONObject request) {
        if (request.containsKey("isStar") && client.getIntValue("isStar") != request.getIntValue("isStar")) {
            return false;
        }
        if (request.containsKey("isInvalid") && client.getIntValue("isInvalid") != request.getIntValue("isInvalid")) {
            return false;
        }
        if (request.containsKey("clientInvestStatus")
                && client.getIntValue("clientInverstStatus") != request.getIntValue("clientInvestStatus")) {
            return false;
        }
        if (request.containsKey("clientClass")
                && !request.getString("clientClass").equals(client.getString("clientClass"))) {
            return false;
        }
        if (request.containsKey("isOnInvest")) {
            int wanted = request.getIntValue("isOnInvest");
            // 0: opened but holding nothing; -1: holding anything; else a product bit
            if (wanted == 0 ? client.getIntValue("clientInverstStatus") != 1 || held != 0
                    : wanted == -1 ? held == 0 : (held & wanted) == 0) {
                return false;
            }
        }
        if (request.containsKey("clientOpenTime")) {
            String opened = client.getString("_openDate");
            if (client.getIntValue("clientInverstStatus") != 1 || opened == null || LocalDate.parse(opened)
                    .isBefore(LocalDate.now().minusDays(request.getIntValue("clientOpenTime")))) {
                return false;
            }
        }
        return !request.containsKey("clientName")
                || client.getString("clientName").contains(request.getString("clientName"));
    }

    /** A client as the app receives it: without the server's own keys, with what it holds. */
    private static JSONObject shown(Store store, JSONObject client) {
        JSONObject copy = new JSONObject();
        for (String key : client.keySet()) {
            if (!key.startsWith("_")) {
                copy.put(key, client.get(key));
            }
        }
        copy.put("isOnInvest", held(store, client));
        return copy;
    }

    /** The client's investments: its rows (by ecifId) of the asset tables, in this order. */
    private static List<JSONObject> assets(Store store, JSONObject client) {
        List<JSONObject> assets = new ArrayList<>();
        for (String table : ASSET_TABLES) {
            if (client.getString("ecifId") != null) {
                assets.addAll(store.findAll(table, "ecifId", client.getString("ecifId")));
            }
        }
        return assets;
    }

    /** The products held, as the app's flags: 1 P2P, 2 innovation, 4 insurance, 8 宜农贷. */
    private static int held(Store store, JSONObject client) {
        int flags = 0;
        for (int i = 0; i < ASSET_TABLES.length; i++) {
            if (client.getString("ecifId") != null
                    && store.find(ASSET_TABLES[i], "ecifId", client.getString("ecifId")) != null) {
                flags |= 1 << i;
            }
        }
        return flags;
    }

    /** A client as the app sends it, without the keys it derives. */
    private static JSONObject stored(JSONObject client) {
        for (String key : DERIVED) {
            client.remove(key);
        }
        return client;
    }
}
