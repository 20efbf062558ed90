package cn.dranevex.fso.server;

import static cn.dranevex.fso.server.Backend.isBlank;
import static cn.dranevex.fso.server.Backend.ok;
import static cn.dranevex.fso.server.Backend.page;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The backend stand-in's endpoints of communication records, investment trends, investment statistics and account
 * status. Tables (seed-records.json): commus (contactId, contactClient, contactManager, ...),
 * reminders (id, clientManagerId, ...), investEvents (calendar entries without a reminder: eventDate, managerId,
 * title, content, userName, customerId, createTime), ptpAssets / newAssets / insurances / ynds (investments, each with
 * the adviser's managerId and the client's ecifId), payoffs (by investId), riders (by mainPolicyCode),
 * openAccounts (by managerId). Clients and team members are the tables clients and teamMembers {leaderId, userId,
 * userName}.
 */
final class RecordRoutes {
    private static final int BAD_REQUEST = 3012;
    private static final int NOT_FOUND = 4040;
    private static final String[] ASSET_TABLES = {"ptpAssets", "newAssets", "insurances", "ynds"};

    private RecordRoutes() {
    }

    static void install(Backend backend) {
        Store store = backend.store();
        backend.route("contact/getList.do", r -> withUser(store, r, user -> commuList(store, user, r)));
        backend.route("contact/add.do", r -> withUser(store, r, user -> commuAdd(store, user, r)));
        backend.route("contact/getDetail.do", r -> withUser(store, r, user -> {
            JSONObject commu = store.find("commus", "contactId", r.get("contactId"));
            return commu == null ? Backend.reply(NOT_FOUND) : ok(commu);
        }));
        backend.route("message/invest.do", r -> withUser(store, r, user -> messageInvest(store, user, r)));
        backend.route("message/clientList.do", r -> withUser(store, r, user -> {
            String clientId = r.getString("clientId");
            List<JSONObject> trends = trends(store, user, d -> true);
            trends.removeIf(t -> !isBlank(clientId) && !clientId.equals(t.getString("customerId")));
            trends.sort(Comparator.comparing((JSONObject t) -> t.getString("createTime")).reversed());
            return page(r, trends, 10);
        }));
        backend.route("reminder/addReminder.do", r -> withUser(store, r, user -> saveReminder(store, user, r, false)));
        backend.route("reminder/updateReminder.do", r -> withUser(store, r, user -> saveReminder(store, user, r, true)));
        backend.route("reminder/getReminder.do", r -> withUser(store, r, user -> {
            JSONObject reminder = ownReminder(store, user, r.getString("reminderId"));
            return reminder == null ? Backend.reply(NOT_FOUND) : ok(reminder);
        }));
        backend.route("client/investAssets.do", r -> withUser(store, r, user -> ok(assetValue(store, r.getString("ecifId")))));
        backend.route("client/investAssetsNewDetail.do", r -> withUser(store, r, user -> newAssetDetail(store, r)));
        backend.route("client/extraInsurances.do", r -> withUser(store, r, user ->
                ok(new JSONArray(new ArrayList<>(store.findAll("riders", "mainPolicyCode", r.getString("policy_code")))))));
        backend.route("client/investSurvey.do", r -> withUser(store, r, user -> ok(survey(store, Set.of(id(user))))));
        backend.route("client/assetList.do", r -> withUser(store, r, user -> assetList(store, user, r)));
        backend.route("team/clientsurvey.do", r -> withUser(store, r, user -> {
            Set<String> members = new HashSet<>();
            store.findAll("teamMembers", "leaderId", id(user)).forEach(m -> members.add(id(m)));
            JSONObject survey = survey(store, members);
            survey.put("memberCount", String.valueOf(members.size()));
            return ok(survey);
        }));
        backend.route("team/memberSurvey.do", r -> withUser(store, r, user -> {
            JSONObject member = store.find("teamMembers", "userId", r.getString("memberId"));
            if (member == null || !id(user).equals(member.getString("leaderId"))) {
                return Backend.reply(NOT_FOUND);
            }
            return ok(survey(store, Set.of(id(member))));
        }));
        backend.route("team/memberList.do", r -> withUser(store, r, user -> {
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject m : store.findAll("teamMembers", "leaderId", id(user))) {
                JSONObject row = new JSONObject();
                row.put("userId", id(m));
                row.put("userName", m.getString("userName"));
                row.put("clientCount", store.findAll("clients", "clientManagerId", id(m)).size());
                row.put("ptpPerson", holders(store, "ptpAssets", Set.of(id(m))).size());
                row.put("innovatePerson", holders(store, "newAssets", Set.of(id(m))).size());
                members.add(row);
            }
            return page(r, members, 10);
        }));
        backend.route("client/appLoginRate.do", r -> withUser(store, r, user -> loginRate(store, user, r.getIntValue("type"))));
        backend.route("client/clientOpenAccount.do", r -> withUser(store, r, user -> {
            int status = r.getIntValue("status");
            String name = r.getString("clientName");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject row : store.findAll("openAccounts", "managerId", id(user))) {
                int audit = row.getIntValue("auditStatus");
                boolean inStatus = status == 4 || audit == status || (status == 0 && audit == 3);
                if (inStatus && (isBlank(name) || row.getString("realName").contains(name))) {
                    found.add(row);
                }
            }
            found.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
            return ok(new JSONArray(new ArrayList<>(found)));
        }));
    }

    private interface UserRoute {
        JSONObject handle(JSONObject user) throws Exception;
    }

    private static JSONObject withUser(Store store, JSONObject request, UserRoute route) throws Exception {
        JSONObject user = store.userOf(request.getString("uid"));
        return user == null ? Backend.reply(4008) : route.handle(user);
    }

    private static String id(JSONObject user) {
        return user.getString("userId");
    }

    // ---- communication records

    private static JSONObject commuList(Store store, JSONObject user, JSONObject r) {
        String clientId = r.getString("clientId");
        String clientName = r.getString("clientName");
        List<JSONObject> found = isBlank(clientId)
                ? store.findAll("commus", "contactManager", id(user)) : store.findAll("commus", "contactClient", clientId);
        found.removeIf(c -> isBlank(clientId) && !isBlank(clientName) && !c.getString("clientName").contains(clientName));
        found.sort(Comparator.comparing((JSONObject c) -> c.getString("contactStime")).reversed());
        return page(r, found, 10);
    }

    private static JSONObject commuAdd(Store store, JSONObject user, JSONObject r) {
        JSONObject commu = JSON.parseObject(r.getString("contact"));
        JSONObject client = commu == null ? null : store.find("clients", "clientId", commu.get("contactClient"));
        if (client == null || isBlank(commu.getString("contactDesc")) || !validTime(commu.getString("contactStime"))
                || commu.getIntValue("contactType") < 1) {
            return Backend.reply(BAD_REQUEST);
        }
        JSONObject row = new JSONObject();
        for (String key : Arrays.asList("contactClient", "contactType", "contactDesc", "contactStime", "contactEtime",
                "contactEffect", "contactBarri")) {
            row.put(key, commu.get(key));
        }
        row.put("clientName", client.getString("clientName"));
        row.put("contactManager", user.get("userId"));
        store.insert("commus", "contactId", row);
        return ok(row.get("contactId"));
    }

    private static boolean validTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        try {
            return time != null && format.parse(time) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- calendar and reminders

    /** The user's calendar entries (reminders and other events) whose day passes the test, as InvestTrend rows. */
    private static List<JSONObject> trends(Store store, JSONObject user, Predicate<String> day) {
        List<JSONObject> trends = new ArrayList<>();
        for (JSONObject reminder : store.findAll("reminders", "clientManagerId", id(user))) {
            String date = reminder.getString("reminderDate");
            if (day.test(date)) {
                String type = reminderTypeText(reminder.getIntValue("reminderType"));
                JSONObject trend = new JSONObject();
                trend.put("title", type + "提醒");
                trend.put("userName", reminder.getString("clientName"));
                trend.put("content", "请与" + reminder.getString("clientName") + "进行" + type + "："
                        + (reminder.getString("reminderContent") == null ? "" : reminder.getString("reminderContent")));
                trend.put("createTime", date + " 09:00:00");
                trend.put("reminderId", reminder.getString("id"));
                trend.put("customerId", reminder.getString("clientId"));
                trends.add(trend);
            }
        }
        for (JSONObject event : store.findAll("investEvents", "managerId", id(user))) {
            if (day.test(event.getString("eventDate"))) {
                JSONObject trend = (JSONObject) event.clone();
                trend.remove("eventDate");
                trend.remove("managerId");
                trends.add(trend);
            }
        }
        return trends;
    }

    private static String reminderTypeText(int type) {
        return type == 1 ? "日常沟通" : type == 2 ? "投资意向" : "其他";
    }

    private static JSONObject messageInvest(Store store, JSONObject user, JSONObject r) {
        String date = r.getString("date");
        if (date == null) {
            return Backend.reply(BAD_REQUEST);
        }
        if (r.getIntValue("type") == 0) {
            Set<String> days = new TreeSet<>();
            trends(store, user, d -> d != null && d.startsWith(date + "-") && days.add(d));
            return ok(new ArrayList<>(days));
        }
        List<JSONObject> trends = trends(store, user, date::equals);
        trends.sort(Comparator.comparing((JSONObject t) -> t.getString("createTime")));
        return ok(new JSONArray(new ArrayList<>(trends)));
    }

    private static JSONObject ownReminder(Store store, JSONObject user, String id) {
        JSONObject reminder = store.find("reminders", "id", id);
        return reminder != null && id(user).equals(reminder.getString("clientManagerId")) ? reminder : null;
    }

    private static JSONObject saveReminder(Store store, JSONObject user, JSONObject r, boolean update) {
        JSONObject sent = JSON.parseObject(r.getString("reminder"));
        if (sent == null || !Arrays.asList(0, 1, 2).contains(sent.getIntValue("reminderType"))
                || !Arrays.asList(-1, 0, 3).contains(sent.getIntValue("beforeDay"))
                || isBlank(sent.getString("clientId")) || isBlank(sent.getString("clientName"))
                || !validDay(sent.getString("reminderDate"))) {
            return Backend.reply(BAD_REQUEST);
        }
        JSONObject row = update ? ownReminder(store, user, sent.getString("id")) : new JSONObject();
        if (row == null) {
            return Backend.reply(NOT_FOUND);
        }
        for (String key : Arrays.asList("reminderType", "clientId", "clientName", "beforeDay", "reminderDate",
                "reminderContent")) {
            row.put(key, sent.get(key));
        }
        row.put("reminderDate", sent.getString("reminderDate").substring(0, 10));
        if (!update) {
            row.put("clientManagerId", id(user));
            long max = 0;
            for (JSONObject other : store.rows("reminders")) {
                max = Math.max(max, other.getLongValue("id"));
            }
            row.put("id", String.valueOf(max + 1));
            store.rows("reminders").add(row);
        }
        return ok(row.getString("id"));
    }

    private static boolean validDay(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return day != null && day.length() >= 10 && format.parse(day.substring(0, 10)) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- investments

    private static JSONObject assetValue(Store store, String ecifId) {
        JSONObject value = new JSONObject();
        List<JSONObject> ptp = store.findAll("ptpAssets", "ecifId", ecifId);
        List<JSONObject> news = store.findAll("newAssets", "ecifId", ecifId);
        List<JSONObject> insurance = store.findAll("insurances", "ecifId", ecifId);
        JSONObject ynd = store.find("ynds", "ecifId", ecifId);
        double ptpSum = sum(ptp, "investAmount");
        double newSum = sum(news, "investAmount");
        double insuranceSum = sum(insurance, "amount");
        double yndSum = ynd == null ? 0 : ynd.getDoubleValue("assets_amount");
        value.put("ptpList", ptp);
        value.put("ptpCount", String.valueOf(ptp.size()));
        value.put("ptpAssetSum", ptpSum);
        value.put("assetNewList", news);
        value.put("assetNewCount", String.valueOf(news.size()));
        value.put("assetNewSum", byCurrency(news));
        value.put("insuranceList", insurance);
        value.put("insuranceCount", String.valueOf(insurance.size()));
        value.put("insuranceAssetSum", insuranceSum);
        value.put("ynd", ynd);
        value.put("yndFarmerCount", ynd == null ? "0" : ynd.getString("farmer_number"));
        value.put("yndAssetSum", yndSum);
        double total = ptpSum + newSum + insuranceSum + yndSum;
        JSONObject rate = new JSONObject();
        rate.put("ptpRate", total == 0 ? 0.0 : ptpSum / total);
        rate.put("cxRate", total == 0 ? 0.0 : newSum / total);
        rate.put("insuranceRate", total == 0 ? 0.0 : insuranceSum / total);
        rate.put("yndRate", total == 0 ? 0.0 : yndSum / total);
        value.put("assetRate", rate);
        return value;
    }

    private static double sum(List<JSONObject> rows, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            sum = sum.add(row.getBigDecimal(key) == null ? BigDecimal.ZERO : row.getBigDecimal(key));
        }
        return sum.doubleValue();
    }

    /** Amounts of innovation investments per currency key, as yuan strings. */
    private static JSONObject byCurrency(List<JSONObject> news) {
        TreeMap<Integer, BigDecimal> sums = new TreeMap<>();
        for (JSONObject row : news) {
            sums.merge(row.getIntValue("currency"), row.getBigDecimal("investAmount"), BigDecimal::add);
        }
        JSONObject map = new JSONObject(true);
        sums.forEach((currency, amount) -> map.put(String.valueOf(currency), amount.toPlainString()));
        return map;
    }

    private static JSONObject newAssetDetail(Store store, JSONObject r) {
        JSONObject asset = store.find("newAssets", "investId", r.getString("investId"));
        if (asset == null) {
            return Backend.reply(NOT_FOUND);
        }
        List<JSONObject> payoffs = store.findAll("payoffs", "investId", r.getString("investId"));
        payoffs.sort(Comparator.comparing((JSONObject p) -> p.getString("ALLOCATE_TIME")).reversed());
        JSONObject value = new JSONObject();
        value.put("clientAsset_New", asset);
        value.put("allotCount", payoffs.size());
        value.put("sumAmount", new BigDecimal(String.valueOf(sum(payoffs, "INCOME_AMOUNT"))).stripTrailingZeros()
                .toPlainString());
        value.put("fso_FINANCIAL_ITEM_NWMSSs", payoffs);
        return ok(value);
    }

    /** Rows of an investment table held by clients of the given advisers. */
    private static List<JSONObject> held(Store store, String table, Set<String> managers) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.rows(table)) {
            if (managers.contains(row.getString("managerId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The distinct holders (clientId, or the holder's name where there is no client) of such rows. */
    private static Set<String> holders(Store store, String table, Set<String> managers) {
        Set<String> holders = new HashSet<>();
        for (JSONObject row : held(store, table, managers)) {
            holders.add(isBlank(row.getString("clientId")) ? "name:" + row.getString("holder_name") : row.getString("clientId"));
        }
        return holders;
    }

    /** InvestSurvey of the clients and investments of the given advisers. */
    private static JSONObject survey(Store store, Set<String> managers) {
        List<JSONObject> clients = new ArrayList<>();
        managers.forEach(m -> clients.addAll(store.findAll("clients", "clientManagerId", m)));
        List<JSONObject> ptp = held(store, "ptpAssets", managers);
        List<JSONObject> news = held(store, "newAssets", managers);
        List<JSONObject> insurance = held(store, "insurances", managers);
        List<JSONObject> ynd = held(store, "ynds", managers);
        JSONObject survey = new JSONObject();
        survey.put("clientCount", String.valueOf(clients.size()));
        survey.put("clientAccountCount", String.valueOf(clients.stream()
                .filter(c -> c.getIntValue("clientInverstStatus") == 1).count()));
        survey.put("clientPtpInvestCount", String.valueOf(holders(store, "ptpAssets", managers).size()));
        survey.put("ptpInvestCount", ptp.size());
        survey.put("ptpInvestAmount", new BigDecimal(String.valueOf(sum(ptp, "investAmount"))).toPlainString());
        survey.put("clientInnovateInvestCount", String.valueOf(holders(store, "newAssets", managers).size()));
        survey.put("innovateInvestCount", news.size());
        survey.put("innovateInvestAmount", byCurrency(news));
        survey.put("clientInsuranceCount", String.valueOf(holders(store, "insurances", managers).size()));
        survey.put("insuranceInvestCount", insurance.size());
        survey.put("clientInsuranceAmount", sum(insurance, "amount"));
        survey.put("clientYndCount", String.valueOf(holders(store, "ynds", managers).size()));
        survey.put("clientYndAmount", sum(ynd, "assets_amount"));
        survey.put("yndFarmerCount", ynd.stream().mapToInt(y -> y.getIntValue("farmer_number")).sum());
        survey.put("memberCount", "0");
        return survey;
    }

    /** assetType 1..4 (P2P, innovation, insurance, YiNongDai); for insurance, insuranceType 0 = holders with an account. */
    private static JSONObject assetList(Store store, JSONObject user, JSONObject r) {
        int type = r.getIntValue("assetType");
        if (type < 1 || type > ASSET_TABLES.length) {
            return Backend.reply(BAD_REQUEST);
        }
        List<JSONObject> rows = held(store, ASSET_TABLES[type - 1], Set.of(id(user)));
        if (type == 3) {
            boolean withAccount = r.getIntValue("insuranceType") == 0;
            rows.removeIf(row -> isBlank(row.getString("ecifId")) == withAccount);
        }
        JSONObject body = page(r, rows, 10);
        JSONObject value = new JSONObject();
        value.put("list", body.get("value"));
        body.put("value", value);
        return body;
    }

    // ---- app use

    /** type 1 all clients, 2 普通 (class 4), 3 智享 (class 3), 4 尊享 and 黑卡 (classes 2 and 1). */
    private static JSONObject loginRate(Store store, JSONObject user, int type) {
        if (type < 1 || type > 4) {
            return Backend.reply(BAD_REQUEST);
        }
        int total = 0;
        int login = 0;
        for (JSONObject client : store.findAll("clients", "clientManagerId", id(user))) {
            int clientClass = client.getIntValue("clientClass");
            boolean inType = type == 1 || (type == 2 && clientClass == 4) || (type == 3 && clientClass == 3)
                    || (type == 4 && (clientClass == 1 || clientClass == 2));
            if (inType) {
                total++;
                login += client.getIntValue("appLoginStatus") == 1 ? 1 : 0;
            }
        }
        JSONObject value = new JSONObject();
        value.put("total", total);
        value.put("loginTotal", login);
        value.put("unloginTotal", total - login);
        value.put("loginRate", total == 0 ? "0%" : Math.round(login * 100.0 / total) + "%");
        value.put("unloginRate", total == 0 ? "0%" : (100 - Math.round(login * 100.0 / total)) + "%");
        return ok(value);
    }
}
