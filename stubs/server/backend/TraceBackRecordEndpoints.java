/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * Trace-back purchase ("I") and use ("O") records of fish seed (aptsSeed), medicines
 * (aptsMedicines) and consumables (aptsInputsStatus). One store table per controller holds both
 * kinds; a use names the purchase it draws from in UsedKeyID, and the stock of a purchase is its
 * Weight less the Weight of its uses. Errors carry the coded text ApiRequests.parseErrorMessage
 * reads ("...：105").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class TraceBackRecordEndpoints {
    static final String WRONG_TYPE = "操作类型不存在：101";
    static final String NO_STOCK = "库存类型不存在：102";
    static final String BAD_PARAMS = "参数错误：103";
    static final String SOURCE_USED = "不能删除已使用的来源：104";
    static final String NOT_ENOUGH = "剩余数量不足：105";
    static final String SOURCE_CHANGED = "来源已使用，不能修改品种或名称：106";

    /** One controller: its store table, key column and the columns a used purchase must keep. */
    private static final class Kind {
        final String table;
        final String key;
        final String[] fixedWhenUsed;

        Kind(String table, String key, String... fixedWhenUsed) {
            this.table = table;
            this.key = key;
            this.fixedWhenUsed = fixedWhenUsed;
        }
    }

    private static final Kind SEED = new Kind("Seed", "SeedID", "GeneralID");
    private static final Kind MEDICINES = new Kind("Medicines", "KeyID", "MedicinesName");
    private static final Kind INPUTS = new Kind("InputsStatus", "InputsID", "InputsTID", "FeedCatigryID");

    private static LocalDateTime lastStamp = LocalDateTime.MIN;

    private TraceBackRecordEndpoints() {
    }

    static void register(BackendServer server) {
        controller(server, "aptsSeed", SEED);
        controller(server, "aptsMedicines", MEDICINES);
        controller(server, "aptsInputsStatus", INPUTS);
        server.on("aptsSeed/GetsByType", req -> stock(server, SEED, req));
        server.on("aptsMedicines/GetListByType", req -> stock(server, MEDICINES, req));
        server.on("aptsInputsStatusWeb/GetsByType", req -> stock(server, INPUTS, req));
    }

    private static void controller(BackendServer server, String name, Kind kind) {
        server.on(name + "/Gets", req -> gets(server, kind, req));
        server.on(name + "/AppGet", req -> appGet(server, kind, req));
        server.on(name + "/Post", req -> post(server, kind, req));
        server.on(name + "/Put", req -> put(server, kind, req));
        server.on(name + "/Delete", req -> delete(server, kind, req));
    }

    // --- reading -------------------------------------------------------------------------------

    /**
     * POST {PageIndex, PageSize, EntityJSON:"{CompanyID, IOType, LastDatetime}", CustomData} ->
     * List of the company's records of that IOType, newest first: without CustomData those changed
     * after LastDatetime (all when it is blank), with "isAfter" those older than it (the next page).
     */
    private static JsonObject gets(BackendServer server, Kind kind, BackendServer.Request req) {
        JsonObject filter = entityJson(req.body());
        String companyId = BackendServer.text(filter, "CompanyID");
        String ioType = BackendServer.text(filter, "IOType");
        LocalDateTime mark = BackendServer.parseDate(BackendServer.text(filter, "LastDatetime"));
        boolean older = "isAfter".equals(BackendServer.text(req.body(), "CustomData"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(server, kind)) {
            if (!companyId.equals(BackendServer.text(row, "CompanyID"))
                    || (!ioType.isEmpty() && !ioType.equalsIgnoreCase(BackendServer.text(row, "IOType")))) {
                continue;
            }
            LocalDateTime when = BackendServer.parseDate(BackendServer.text(row, "LastDatetime"));
            if (mark == null || (when != null && (older ? when.isBefore(mark) : when.isAfter(mark)))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> BackendServer.text(b, "LastDatetime").compareTo(BackendServer.text(a, "LastDatetime")));
        int size = (int) number(req.body(), "PageSize", 50);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(size > 0 ? size : rows.size(), rows.size()))) {
            list.add(view(server, kind, row));
        }
        return BackendServer.okList(list);
    }

    /** POST {key: id} -> Object: the record with its display names. */
    private static JsonObject appGet(BackendServer server, Kind kind, BackendServer.Request req) {
        JsonObject row = find(server, kind, BackendServer.text(req.body(), kind.key));
        return row == null ? BackendServer.fail(BAD_PARAMS) : BackendServer.ok(view(server, kind, row));
    }

    /**
     * POST {PageIndex, PageSize, EntityJSON:"{CompanyID}"} -> List of the company's purchases,
     * each with NoUsedWeight = its Weight less what its uses took.
     */
    private static JsonObject stock(BackendServer server, Kind kind, BackendServer.Request req) {
        String companyId = BackendServer.text(entityJson(req.body()), "CompanyID");
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(server, kind)) {
            if (companyId.equals(BackendServer.text(row, "CompanyID")) && isPurchase(row)) {
                JsonObject item = view(server, kind, row);
                item.addProperty("NoUsedWeight", number(row, "Weight", 0) - used(server, kind, id(kind, row), null));
                list.add(item);
            }
        }
        return BackendServer.okList(list);
    }

    // --- writing -------------------------------------------------------------------------------

    /** POST [records] -> all are stored, or none when one is refused (unknown company, type or stock; too little stock). */
    private static JsonObject post(BackendServer server, Kind kind, BackendServer.Request req) {
        JsonArray body = req.bodyArray();
        if (body.size() == 0) {
            return BackendServer.fail(BAD_PARAMS);
        }
        Map<String, Double> taken = new HashMap<>();
        for (JsonElement e : body) {
            JsonObject record = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String refused = check(server, kind, record, null, taken);
            if (refused != null) {
                return BackendServer.fail(refused);
            }
        }
        for (JsonElement e : body) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            String stamp = stamp();
            row.addProperty(kind.key, UUID.randomUUID().toString());
            row.addProperty("IOType", BackendServer.text(row, "IOType").toUpperCase(Locale.ROOT));
            row.addProperty("AddDateTime", stamp);
            row.addProperty("LastDatetime", stamp);
            server.table(kind.table).add(row);
        }
        return BackendServer.ok(null);
    }

    /** POST {key, fields} -> the record takes the fields sent; a used purchase keeps its kind and cannot drop below its uses. */
    private static JsonObject put(BackendServer server, Kind kind, BackendServer.Request req) {
        JsonObject changes = req.body();
        JsonObject row = find(server, kind, BackendServer.text(changes, kind.key));
        if (row == null || !BackendServer.text(row, "CompanyID").equals(BackendServer.text(changes, "CompanyID"))) {
            return BackendServer.fail(BAD_PARAMS);
        }
        String refused = check(server, kind, changes, row, new HashMap<>());
        if (refused != null) {
            return BackendServer.fail(refused);
        }
        for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
            if (!field.getValue().isJsonNull() && !field.getKey().equals("AddDateTime")) {
                row.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        row.addProperty("LastDatetime", stamp());
        return BackendServer.ok(null);
    }

    /** POST {key} -> the record is gone; a purchase that has uses is kept. */
    private static JsonObject delete(BackendServer server, Kind kind, BackendServer.Request req) {
        JsonObject row = find(server, kind, BackendServer.text(req.body(), kind.key));
        if (row == null) {
            return BackendServer.fail(BAD_PARAMS);
        }
        if (isPurchase(row) && used(server, kind, id(kind, row), null) > 0) {
            return BackendServer.fail(SOURCE_USED);
        }
        server.table(kind.table).remove(row);
        return BackendServer.ok(null);
    }

    /**
     * The refusal text for a new record (old == null) or a change of old, else null. taken
     * collects what the uses of one batch draw from each purchase.
     */
    private static String check(BackendServer server, Kind kind, JsonObject record, JsonObject old, Map<String, Double> taken) {
        String companyId = BackendServer.text(record, "CompanyID");
        if (companyId.isEmpty() || server.findRow("CompanyInfo", "CompanyID", companyId) == null) {
            return BAD_PARAMS;
        }
        String ioType = BackendServer.text(record, "IOType").toUpperCase(Locale.ROOT);
        if (!ioType.equals("I") && !ioType.equals("O")
                || (old != null && !ioType.equalsIgnoreCase(BackendServer.text(old, "IOType")))) {
            return WRONG_TYPE;
        }
        double weight = number(record, "Weight", 0);
        if (weight <= 0) {
            return BAD_PARAMS;
        }
        if (ioType.equals("I")) {
            if (old == null) {
                return null;
            }
            double usedOf = used(server, kind, id(kind, old), null);
            if (usedOf > 0) {
                for (String column : kind.fixedWhenUsed) {
                    if (record.has(column) && !BackendServer.text(record, column).equals(BackendServer.text(old, column))) {
                        return SOURCE_CHANGED;
                    }
                }
            }
            return weight < usedOf ? NOT_ENOUGH : null;
        }
        String sourceId = BackendServer.text(record, "UsedKeyID");
        JsonObject source = find(server, kind, sourceId);
        if (source == null || !isPurchase(source) || !companyId.equals(BackendServer.text(source, "CompanyID"))) {
            return NO_STOCK;
        }
        double left = number(source, "Weight", 0) - used(server, kind, sourceId, old) - taken.getOrDefault(sourceId, 0.0);
        if (weight > left + 1e-9) {
            return NOT_ENOUGH;
        }
        taken.put(sourceId, taken.getOrDefault(sourceId, 0.0) + weight);
        return null;
    }

    // --- helpers -------------------------------------------------------------------------------

    private static List<JsonObject> rows(BackendServer server, Kind kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(kind.table)) {
            if (e.isJsonObject()) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject find(BackendServer server, Kind kind, String id) {
        return id.isEmpty() ? null : server.findRow(kind.table, kind.key, id);
    }

    private static String id(Kind kind, JsonObject row) {
        return BackendServer.text(row, kind.key);
    }

    private static boolean isPurchase(JsonObject row) {
        return "I".equalsIgnoreCase(BackendServer.text(row, "IOType"));
    }

    /** The Weight the uses of a purchase took, leaving out one use (except). */
    private static double used(BackendServer server, Kind kind, String sourceId, JsonObject except) {
        double sum = 0;
        for (JsonObject row : rows(server, kind)) {
            if (row != except && !isPurchase(row) && sourceId.equals(BackendServer.text(row, "UsedKeyID"))) {
                sum += number(row, "Weight", 0);
            }
        }
        return sum;
    }

    /** A copy with the names the lists show: species, unit, supplier class, tank code. */
    private static JsonObject view(BackendServer server, Kind kind, JsonObject row) {
        JsonObject out = row.deepCopy();
        String unit = codeName(server, BackendServer.text(row, "UnitID"));
        if (kind == SEED) {
            put(out, "CodeName", codeName(server, BackendServer.text(row, "GeneralID")), "FishSeedName");
            put(out, "WeightUnit", unit, "WeightUnitName");
            put(out, "SupClassName", codeName(server, BackendServer.text(row, "SupClass")), null);
        } else {
            put(out, "CodeName", unit, kind == INPUTS ? "WeightUnitName" : "CodeName");
            put(out, "SupQuaName", codeName(server, BackendServer.text(row, "SupQua")), null);
            if (kind == INPUTS) {
                put(out, "FeedCatigryName", codeName(server, BackendServer.text(row, "FeedCatigryID")), "FeedCatigryName");
            }
        }
        JsonObject tank = BackendServer.text(row, "TankID").isEmpty() ? null
                : server.findRow("Tank", "TankID", BackendServer.text(row, "TankID"));
        put(out, "TankCode", tank == null ? "" : BackendServer.text(tank, "TankCode"), "TankCode");
        return out;
    }

    /** Sets column to value, or to the row's own fallback column when value is blank. */
    private static void put(JsonObject out, String column, String value, String fallback) {
        if (value.isEmpty() && fallback != null) {
            value = BackendServer.text(out, fallback);
        }
        out.addProperty(column, value);
    }

    private static String codeName(BackendServer server, String code) {
        JsonObject general = code.isEmpty() ? null : server.findRow("General", "GeneralCode", code);
        return general == null ? "" : BackendServer.text(general, "CodeName");
    }

    private static JsonObject entityJson(JsonObject body) {
        String text = BackendServer.text(body, "EntityJSON");
        JsonElement parsed = text.isEmpty() ? null : new JsonParser().parse(text);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static double number(JsonObject obj, String key, double fallback) {
        try {
            String text = BackendServer.text(obj, key);
            return text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The time now as the store writes it, each call later than the one before. */
    private static synchronized String stamp() {
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS);
        if (!now.isAfter(lastStamp)) {
            now = lastStamp.plusNanos(1000000);
        }
        lastStamp = now;
        return now.format(BackendServer.STORE_DATE);
    }
}
