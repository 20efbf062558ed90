package cn.dranevex.fso.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory data of the backend stand-in: named tables of JSON rows, seeded from seed.json and the
 * seed-*.json files beside it (each top-level key is a table). Rows are live: a change to a returned row shows in later calls.
 * Values are compared as text, so 10001 and "10001" match.
 */
public final class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();

    static Store load(Path seed) throws IOException {
        Store store = new Store();
        List<Path> files = new ArrayList<>();
        files.add(seed);
        try (DirectoryStream<Path> more = Files.newDirectoryStream(seed.getParent(), "seed-*.json")) {
            more.forEach(files::add);
        }
        for (Path file : files) {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            for (String table : data.keySet()) {
                JSONArray rows = data.getJSONArray(table);
                for (int i = 0; i < rows.size(); i++) {
                    store.rows(table).add(rows.getJSONObject(i));
                }
            }
        }
        return store;
    }

    /** The live rows of a table (created empty if unknown). */
    public synchronized List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> found = findAll(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized List<JSONObject> findAll(String table, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds the row; if it has no idKey, gives it the next number after the table's largest. */
    public synchronized JSONObject insert(String table, String idKey, JSONObject row) {
        if (row.get(idKey) == null) {
            long max = 0;
            for (JSONObject r : rows(table)) {
                Long id = r.getLong(idKey);
                if (id != null && id > max) {
                    max = id;
                }
            }
            row.put(idKey, max + 1);
        }
        rows(table).add(row);
        return row;
    }

    /** Removes the rows whose key matches; returns how many. */
    public synchronized int delete(String table, String key, Object value) {
        int removed = 0;
        for (Iterator<JSONObject> it = rows(table).iterator(); it.hasNext(); ) {
            if (String.valueOf(value).equals(String.valueOf(it.next().get(key)))) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** Opens a session for the user and returns its uid (32 hex characters). */
    public synchronized String openSession(Object userId) {
        String uid = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject();
        session.put("uid", uid);
        session.put("userId", userId);
        rows("sessions").add(session);
        return uid;
    }

    /** The user row of a session uid, or null when the uid is unknown or closed. */
    public synchronized JSONObject userOf(String uid) {
        JSONObject session = find("sessions", "uid", uid);
        return session == null ? null : find("users", "userId", session.get("userId"));
    }
}
