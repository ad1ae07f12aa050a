/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * Trace-back base records: the company (CompanyInfo), its usual species (FishOften), brands
 * (Brand), tanks (Tank) with their species (TankFish), quarantine records (Quarantinr), sales
 * (Sale), issued trace codes (TrackCode) and label prints (SalePrint). CompanyInfo, Tank, TankFish,
 * FishOften, Brand and General are the tables the startup sync (aptsSysData/Gets) reads, so what
 * is saved here comes back there too. Errors carry the coded text ApiRequests.parseErrorMessage
 * reads ("...：103").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class TraceBackEndpoints {
    static final String BAD_PARAMS = "参数错误：103";
    static final String NOT_FOUND = "记录不存在：103";
    static final String TANK_EXISTS = "塘口编号已存在：103";

    private static LocalDateTime lastStamp = LocalDateTime.MIN;

    private TraceBackEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("CompanyInfo/Get", req -> companyGet(server, req));
        server.on("CompanyInfo/Put", req -> companyPut(server, req));
        server.on("aptsFishOften/Post", req -> fishOftenPost(server, req));
        server.on("aptsFishOftenView/Gets", req -> BackendServer.okList(server.select("FishOften", ofCompany(req.body()))));
        server.on("aptsBrand/Post", req -> brandPost(server, req));
        server.on("aptsBrand/Gets", req -> BackendServer.okList(server.select("Brand", ofCompany(req.body()))));
        server.on("aptsTank/Gets", req -> page(server, req, "Tank", "LastDatetime", false));
        server.on("aptsTank/Post", req -> tankSave(server, req.body(), false));
        server.on("aptsTank/Put", req -> tankSave(server, req.body(), true));
        server.on("aptsTank/Delete", req -> tankDelete(server, req));
        server.on("aptsTankFish/Gets", req -> tankFishGets(server, req));
        server.on("aptsQuarantinr/Gets", req -> page(server, req, "Quarantinr", "LastDateTime", false));
        server.on("aptsQuarantinr/AppGet", req -> quarantineGet(server, req));
        server.on("aptsQuarantinr/Post", req -> quarantineSave(server, req.body(), false));
        server.on("aptsQuarantinr/Put", req -> quarantineSave(server, req.body(), true));
        server.on("aptsQuarantinr/Delete", req -> quarantineDelete(server, req));
        server.on("CirculationInfo/Gets", req -> page(server, req, "Sale", "LastDatetime", true));
        server.on("CirculationInfo/Post", req -> salePost(server, req));
        server.on("Sale/GetTrackCode", req -> trackCode(server, req));
        server.on("aptsSalePrintWeb/Post", req -> printPost(server, req));
    }

    // --- CompanyInfo ----------------------------------------------------------------------------

    /** POST {EntityJSON:"{CompanyID}"} -> Object: the company. */
    private static JsonObject companyGet(BackendServer server, BackendServer.Request req) {
        JsonObject company = server.findRow("CompanyInfo", "CompanyID", text(entityJson(req.body()), "CompanyID"));
        return company == null ? BackendServer.fail(NOT_FOUND) : BackendServer.ok(company.deepCopy());
    }

    /** POST {EntityJSON:"<company>"}: the fields sent replace the stored ones. */
    private static JsonObject companyPut(BackendServer server, BackendServer.Request req) {
        JsonObject sent = entityJson(req.body());
        JsonObject company = server.findRow("CompanyInfo", "CompanyID", text(sent, "CompanyID"));
        if (company == null || text(sent, "CompanyName").trim().isEmpty()) {
            return BackendServer.fail(BAD_PARAMS);
        }
        copy(sent, company);
        company.addProperty("LastDatetime", stamp());
        return BackendServer.ok(company.deepCopy());
    }

    // --- usual species and brands ---------------------------------------------------------------

    /** POST [{AddID, GeneralID, CompanyID, IsState, GetCode}]: the company's usual species become these. */
    private static JsonObject fishOftenPost(BackendServer server, BackendServer.Request req) {
        JsonArray items = req.bodyArray();
        Set<String> codes = new HashSet<>();
        String companyId = null;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String code = text(item, "GeneralID");
            if (companyId == null) {
                companyId = text(item, "CompanyID");
            }
            if (code.isEmpty() || !companyId.equals(text(item, "CompanyID")) || codeName(server, code).isEmpty()
                    || server.findRow("CompanyInfo", "CompanyID", companyId) == null) {
                return BackendServer.fail(BAD_PARAMS);
            }
            codes.add(code);
        }
        if (companyId == null) {
            return BackendServer.ok(null);
        }
        JsonArray table = server.table("FishOften");
        Set<String> kept = new HashSet<>();
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (companyId.equals(text(row, "CompanyID"))) {
                if (codes.contains(text(row, "GeneralCode"))) {
                    kept.add(text(row, "GeneralCode"));
                } else {
                    it.remove();
                }
            }
        }
        for (String code : codes) {
            if (!kept.contains(code)) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", newId("F"));
                row.addProperty("CompanyID", companyId);
                row.addProperty("GeneralCode", code);
                row.addProperty("CodeName", codeName(server, code));
                row.addProperty("LastDatetime", stamp());
                table.add(row);
            }
        }
        return BackendServer.ok(null);
    }

    /**
     * POST [{BrandID?, CompanyID, BrandName, GeneralCode}]: the company's brands become these; a
     * brand left out is deleted, one without BrandID is added.
     */
    private static JsonObject brandPost(BackendServer server, BackendServer.Request req) {
        JsonArray items = req.bodyArray();
        if (items.size() == 0) {
            return BackendServer.fail(BAD_PARAMS);
        }
        String companyId = text(items.get(0).getAsJsonObject(), "CompanyID");
        if (server.findRow("CompanyInfo", "CompanyID", companyId) == null) {
            return BackendServer.fail(BAD_PARAMS);
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!companyId.equals(text(item, "CompanyID")) || text(item, "BrandName").trim().isEmpty()
                    || codeName(server, text(item, "GeneralCode")).isEmpty()) {
                return BackendServer.fail(BAD_PARAMS);
            }
        }
        JsonArray table = server.table("Brand");
        Set<String> saved = new HashSet<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = server.findRow("Brand", "BrandID", text(item, "BrandID"));
            if (row == null || !companyId.equals(text(row, "CompanyID"))) {
                row = new JsonObject();
                row.addProperty("BrandID", newId("B"));
                row.addProperty("CompanyID", companyId);
                row.addProperty("AddDateTime", stamp());
                table.add(row);
            }
            row.addProperty("GeneralCode", text(item, "GeneralCode"));
            row.addProperty("CodeName", codeName(server, text(item, "GeneralCode")));
            row.addProperty("BrandName", text(item, "BrandName").trim());
            row.addProperty("LastDateTime", stamp());
            saved.add(text(row, "BrandID"));
        }
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (companyId.equals(text(row, "CompanyID")) && !saved.contains(text(row, "BrandID"))) {
                it.remove();
            }
        }
        return BackendServer.ok(null);
    }

    // --- tanks ----------------------------------------------------------------------------------

    /**
     * POST one TankInfoToInsertEntity {TankID (Put), TankCode, AdminID, TanKTel, Area, Gradient,
     * Depth, WaterDepth, CompanyID, FishMode, AreaUnitID, TankFish:[codes], ...}. The tank code is
     * unique in the company; the species rows of the tank become TankFish.
     */
    private static JsonObject tankSave(BackendServer server, JsonObject sent, boolean update) {
        String companyId = text(sent, "CompanyID");
        String code = text(sent, "TankCode").trim();
        if (code.isEmpty() || server.findRow("CompanyInfo", "CompanyID", companyId) == null
                || codeName(server, text(sent, "FishMode")).isEmpty()) {
            return BackendServer.fail(BAD_PARAMS);
        }
        JsonObject tank = null;
        if (update) {
            tank = server.findRow("Tank", "TankID", text(sent, "TankID"));
            if (tank == null || !companyId.equals(text(tank, "CompanyID"))) {
                return BackendServer.fail(NOT_FOUND);
            }
        }
        for (JsonElement e : server.table("Tank")) {
            JsonObject other = e.getAsJsonObject();
            if (other != tank && companyId.equals(text(other, "CompanyID")) && code.equals(text(other, "TankCode"))) {
                return BackendServer.fail(TANK_EXISTS);
            }
        }
        List<String> fish = new ArrayList<>();
        if (sent.has("TankFish") && sent.get("TankFish").isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray("TankFish")) {
                if (codeName(server, e.getAsString()).isEmpty()) {
                    return BackendServer.fail(BAD_PARAMS);
                }
                fish.add(e.getAsString());
            }
        }
        String when = stamp();
        if (tank == null) {
            tank = new JsonObject();
            tank.addProperty("TankID", newId("T"));
            tank.addProperty("CompanyID", companyId);
            tank.addProperty("AddDateTime", when);
            server.table("Tank").add(tank);
        }
        tank.addProperty("TankCode", code);
        for (String column : new String[]{"AdminID", "TanKTel", "Gradient", "FishMode"}) {
            tank.addProperty(column, text(sent, column));
        }
        for (String column : new String[]{"Area", "Depth", "WaterDepth"}) {
            tank.addProperty(column, plain(text(sent, column)));
        }
        tank.addProperty("ModeName", codeName(server, text(sent, "FishMode")));
        tank.addProperty("CodeName", codeName(server, text(sent, "AreaUnitID")));
        List<String> names = new ArrayList<>();
        String tankId = text(tank, "TankID");
        removeRows(server.table("TankFish"), row -> tankId.equals(text(row, "TankID")));
        for (String f : fish) {
            JsonObject row = new JsonObject();
            row.addProperty("TankID", tankId);
            row.addProperty("GeneralCode", f);
            row.addProperty("CodeName", codeName(server, f));
            row.addProperty("CompanyID", companyId);
            row.addProperty("LastDatetime", when);
            server.table("TankFish").add(row);
            names.add(codeName(server, f));
        }
        tank.addProperty("FishCatigries", String.join(",", names));
        tank.addProperty("LastDatetime", when);
        return BackendServer.ok(tank.deepCopy());
    }

    /** POST {TankID}: the tank and its species rows are removed. */
    private static JsonObject tankDelete(BackendServer server, BackendServer.Request req) {
        String tankId = text(req.body(), "TankID");
        if (server.findRow("Tank", "TankID", tankId) == null) {
            return BackendServer.fail(NOT_FOUND);
        }
        removeRows(server.table("Tank"), row -> tankId.equals(text(row, "TankID")));
        removeRows(server.table("TankFish"), row -> tankId.equals(text(row, "TankID")));
        return BackendServer.ok(null);
    }

    /** POST {PageSize, EntityJSON:"{CompanyID, LastDatetime?}"} -> the company's tank species changed after the date. */
    private static JsonObject tankFishGets(BackendServer server, BackendServer.Request req) {
        JsonObject filter = entityJson(req.body());
        if (text(filter, "CompanyID").isEmpty()) {
            return BackendServer.fail(BAD_PARAMS);
        }
        return BackendServer.okList(server.select("TankFish", ofCompany(filter).and(
                BackendServer.changedAfter("LastDatetime", BackendServer.parseDate(text(filter, "LastDatetime"))))));
    }

    // --- quarantine -----------------------------------------------------------------------------

    /** POST {QuarantineID} -> Object: the record. */
    private static JsonObject quarantineGet(BackendServer server, BackendServer.Request req) {
        JsonObject row = server.findRow("Quarantinr", "QuarantineID", text(req.body(), "QuarantineID"));
        return row == null ? BackendServer.fail(NOT_FOUND) : BackendServer.ok(row.deepCopy());
    }

    /**
     * POST {QuarantineID (Put), QuarantinBreed, QuarantineDepartment, QuarantinResult,
     * QuarantinDatetime, CompanyID, ImgsJYJY, ImgsWGH}: the record becomes what was sent (a Put
     * keeps only its key and when it was added).
     */
    private static JsonObject quarantineSave(BackendServer server, JsonObject sent, boolean update) {
        String companyId = text(sent, "CompanyID");
        if (server.findRow("CompanyInfo", "CompanyID", companyId) == null
                || codeName(server, text(sent, "QuarantinBreed")).isEmpty()
                || text(sent, "QuarantineDepartment").trim().isEmpty()
                || BackendServer.parseDate(text(sent, "QuarantinDatetime")) == null) {
            return BackendServer.fail(BAD_PARAMS);
        }
        JsonObject row;
        if (update) {
            row = server.findRow("Quarantinr", "QuarantineID", text(sent, "QuarantineID"));
            if (row == null || !companyId.equals(text(row, "CompanyID"))) {
                return BackendServer.fail(NOT_FOUND);
            }
            for (String column : new ArrayList<>(row.keySet())) {
                if (!column.equals("QuarantineID") && !column.equals("AddDateTime")) {
                    row.remove(column);
                }
            }
        } else {
            row = new JsonObject();
            row.addProperty("QuarantineID", newId("Q"));
            row.addProperty("AddDateTime", stamp());
            server.table("Quarantinr").add(row);
        }
        copy(sent, row);
        row.addProperty("QuarantinBreedName", codeName(server, text(sent, "QuarantinBreed")));
        row.addProperty("LastDateTime", stamp());
        return BackendServer.ok(row.deepCopy());
    }

    /** POST {QuarantineID}: the record is removed. */
    private static JsonObject quarantineDelete(BackendServer server, BackendServer.Request req) {
        String id = text(req.body(), "QuarantineID");
        if (server.findRow("Quarantinr", "QuarantineID", id) == null) {
            return BackendServer.fail(NOT_FOUND);
        }
        removeRows(server.table("Quarantinr"), row -> id.equals(text(row, "QuarantineID")));
        return BackendServer.ok(null);
    }

    // --- sales and label prints -----------------------------------------------------------------

    /**
     * POST one Tu_SaleEntity {CompanyID, AddID, PatientID, PatientName, Price, CatchDataTime,
     * Weight, UnitID, GeneralID, TankID, SaleMode, Amount, ...} -> Object: the saved sale as the
     * list shows it (with CompanyName, TankCode, CodeName and WeightUnit).
     */
    private static JsonObject salePost(BackendServer server, BackendServer.Request req) {
        JsonObject sent = req.body();
        String companyId = text(sent, "CompanyID");
        JsonObject company = server.findRow("CompanyInfo", "CompanyID", companyId);
        JsonObject tank = server.findRow("Tank", "TankID", text(sent, "TankID"));
        if (company == null || tank == null || !companyId.equals(text(tank, "CompanyID"))
                || codeName(server, text(sent, "GeneralID")).isEmpty() || codeName(server, text(sent, "UnitID")).isEmpty()
                || number(text(sent, "Weight")) <= 0 || number(text(sent, "Price")) < 0
                || text(sent, "PatientName").trim().isEmpty()) {
            return BackendServer.fail(BAD_PARAMS);
        }
        JsonObject sale = new JsonObject();
        sale.addProperty("SaleID", newId("S"));
        for (String column : new String[]{"CompanyID", "PatientID", "PatientName", "SaleMode", "GeneralID", "TankID",
                "Weight", "Amount", "CatchDataTime", "AddID"}) {
            if (sent.has(column) && !sent.get(column).isJsonNull()) {
                sale.addProperty(column, text(sent, column));
            }
        }
        sale.addProperty("Price", plain(text(sent, "Price")));
        sale.addProperty("CompanyName", text(company, "CompanyName"));
        sale.addProperty("Tel", text(company, "Tel"));
        sale.addProperty("TankCode", text(tank, "TankCode"));
        sale.addProperty("CodeName", codeName(server, text(sent, "GeneralID")));
        sale.addProperty("WeightUnit", codeName(server, text(sent, "UnitID")));
        sale.addProperty("Istate", 0);
        String when = stamp();
        sale.addProperty("DataTime", when);
        sale.addProperty("LastDatetime", when);
        server.table("Sale").add(sale);
        return BackendServer.ok(sale.deepCopy());
    }

    /** POST {companyID, fishCode} -> {trackCode}: a new code for a product of the company. */
    private static JsonObject trackCode(BackendServer server, BackendServer.Request req) {
        String companyId = text(req.body(), "companyID");
        String fishCode = text(req.body(), "fishCode");
        if (server.findRow("CompanyInfo", "CompanyID", companyId) == null || codeName(server, fishCode).isEmpty()) {
            return BackendServer.fail(BAD_PARAMS);
        }
        JsonArray codes = server.table("TrackCode");
        String code = companyId + fishCode + String.format("%06d", codes.size() + 1);
        JsonObject row = new JsonObject();
        row.addProperty("TrackCode", code);
        row.addProperty("CompanyID", companyId);
        row.addProperty("GeneralCode", fishCode);
        row.addProperty("AddDateTime", stamp());
        codes.add(row);
        JsonObject reply = BackendServer.ok(null);
        reply.addProperty("trackCode", code);
        return reply;
    }

    /** POST one Tu_SaleEntity with Other = an issued trace code: the print is logged. */
    private static JsonObject printPost(BackendServer server, BackendServer.Request req) {
        JsonObject sent = req.body();
        JsonObject code = server.findRow("TrackCode", "TrackCode", text(sent, "Other"));
        if (code == null || !text(code, "CompanyID").equals(text(sent, "CompanyID"))
                || !text(code, "GeneralCode").equals(text(sent, "GeneralID"))) {
            return BackendServer.fail(BAD_PARAMS);
        }
        JsonObject row = sent.deepCopy();
        row.addProperty("PrintID", newId("P"));
        row.addProperty("AddDateTime", stamp());
        server.table("SalePrint").add(row);
        return BackendServer.ok(null);
    }

    // --- helpers --------------------------------------------------------------------------------

    /**
     * POST {PageSize, EntityJSON:"{CompanyID, <timeField>}", CustomData:"isAfter"?}: the company's
     * rows newest first; a load-more ("isAfter") page holds the rows older than the date, a
     * refresh the rows newer than it. Sales also list those the company bought (PatientID).
     */
    private static JsonObject page(BackendServer server, BackendServer.Request req, String table, String timeField,
                                   boolean asBuyer) {
        JsonObject filter = entityJson(req.body());
        String companyId = text(filter, "CompanyID");
        if (companyId.isEmpty()) {
            return BackendServer.fail(BAD_PARAMS);
        }
        LocalDateTime mark = BackendServer.parseDate(text(filter, timeField));
        boolean older = "isAfter".equals(text(req.body(), "CustomData"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (!companyId.equals(text(row, "CompanyID")) && !(asBuyer && companyId.equals(text(row, "PatientID")))) {
                continue;
            }
            LocalDateTime when = BackendServer.parseDate(text(row, timeField));
            if (mark == null || (when != null && (older ? when.isBefore(mark) : when.isAfter(mark)))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> text(b, timeField).compareTo(text(a, timeField)));
        int size = (int) number(text(req.body(), "PageSize"));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(0, size > 0 ? Math.min(size, rows.size()) : rows.size())) {
            list.add(row.deepCopy());
        }
        return BackendServer.okList(list);
    }

    private static Predicate<JsonObject> ofCompany(JsonObject body) {
        String companyId = text(body, "CompanyID");
        return row -> companyId.equals(text(row, "CompanyID"));
    }

    /** The EntityJSON member (a JSON text) as an object; an empty object when absent or bad. */
    private static JsonObject entityJson(JsonObject body) {
        try {
            JsonElement e = new JsonParser().parse(text(body, "EntityJSON"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Copies the members sent (except nulls) onto the row. */
    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                to.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    private static void removeRows(JsonArray table, Predicate<JsonObject> gone) {
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            if (gone.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    /** The General name of a code, "" when the code is unknown. */
    private static String codeName(BackendServer server, String code) {
        JsonObject row = code.isEmpty() ? null : server.findRow("General", "GeneralCode", code);
        return row == null ? "" : text(row, "CodeName");
    }

    private static String text(JsonObject obj, String key) {
        return BackendServer.text(obj, key);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A number as the store keeps it: 12.0 -> "12", 8.5 -> "8.5". */
    private static String plain(String text) {
        double value = number(text);
        if (value < 0) {
            return text;
        }
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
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
