package com.chat.pickzon.stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/** The stub server's state: named tables of JSON records, kept in memory for the run. */
public final class Store {
    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public String newId() {
        return Long.toString(ids.incrementAndGet());
    }

    public synchronized JsonObject put(String table, String id, JsonObject record) {
        tables.computeIfAbsent(table, t -> new LinkedHashMap<>()).put(id, record);
        return record;
    }

    public synchronized JsonObject get(String table, String id) {
        Map<String, JsonObject> rows = tables.get(table);
        return rows == null || id == null ? null : rows.get(id);
    }

    public synchronized JsonObject remove(String table, String id) {
        Map<String, JsonObject> rows = tables.get(table);
        return rows == null ? null : rows.remove(id);
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> where) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : tables.getOrDefault(table, Map.of()).values()) {
            if (where.test(row)) found.add(row);
        }
        return found;
    }

    /** The first record whose field equals value, or null. */
    public JsonObject findBy(String table, String field, String value) {
        List<JsonObject> rows = find(table, r -> r.has(field) && value != null && value.equals(r.get(field).getAsString()));
        return rows.isEmpty() ? null : rows.get(0);
    }
}
