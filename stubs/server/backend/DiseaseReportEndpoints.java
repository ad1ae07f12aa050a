/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * Disease reports (main/api/ReportApi, main/diseaseReport). Store table: CBDataReported, one row
 * per report, keyed by Key_ID and owned by the CompanyID of the user who sent it. Every call needs
 * the tokenId header; the {status, data, msg} envelope answers status 200 on success.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DiseaseReportEndpoints {
    static final String TABLE = "CBDataReported";

    /** Members an edit does not take from the app: set once by the server when the report is made. */
    private static final String[] KEPT_ON_EDIT = {"Key_ID", "CompanyID", "Add_Time", "Add_Person", "CB_ReportedTime",
            "CB_ReportedPerson", "Update_Time"};

    /** One condition of the history's wheresql: Column op 'value'. */
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(>=|<=|<>|!=|=|>|<)\\s*'([^']*)'\\s*");
    private static final Pattern AND = Pattern.compile("\\s*and\\s*", Pattern.CASE_INSENSITIVE);

    private DiseaseReportEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("YQCBCBDataReported/saveCBDataReported", req -> save(server, req));
        server.on("YQCBCBDataReported/getCBDataReported", req -> get(server, req));
        server.on("YQCBCBDataReported/deleteCBDataReported", req -> delete(server, req));
        server.on("YQCBCBDataReported/getCBDataReportedsAllNew", req -> page(server, req));
    }

    /**
     * POST the report. Key_ID 0 adds it (new key, times and reporter set here); another Key_ID
     * edits that report of the user's company. The report point (CB_CordEx) must be one of the
     * company's points and a disease must be named. Answers the stored row.
     */
    private static JsonObject save(BackendServer server, BackendServer.Request req) {
        JsonObject user = server.userByToken(req.header("tokenId"));
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        String companyId = BackendServer.text(user, "CompanyID");
        JsonObject body = req.body();
        JsonObject point = server.findRow("CBRecords", "Key_ID", BackendServer.text(body, "CB_CordEx"));
        if (point == null || !companyId.equals(BackendServer.text(point, "CompanyID"))) {
            return BackendServer.status(400, null, "测报点不存在");
        }
        if (BackendServer.text(body, "CB_DiseaseCord").isEmpty()) {
            return BackendServer.status(400, null, "请选择疫病名称");
        }
        long key = parseLong(BackendServer.text(body, "Key_ID"));
        String now = BackendServer.now();
        JsonObject row;
        if (key > 0) {
            row = ownRow(server, companyId, String.valueOf(key));
            if (row == null) {
                return BackendServer.status(404, null, "记录不存在");
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!isKept(e.getKey())) {
                    row.add(e.getKey(), e.getValue());
                }
            }
        } else {
            row = body.deepCopy();
            long max = 0;
            for (JsonElement e : server.table(TABLE)) {
                max = Math.max(max, parseLong(BackendServer.text(e.getAsJsonObject(), "Key_ID")));
            }
            row.addProperty("Key_ID", max + 1);
            row.addProperty("CompanyID", companyId);
            row.addProperty("Add_Time", now);
            row.addProperty("CB_ReportedTime", now.substring(0, 19));
            row.addProperty("CB_ReportedPerson", BackendServer.text(user, "UserName"));
            server.table(TABLE).add(row);
        }
        row.addProperty("Update_Time", now);
        return BackendServer.status(200, row.deepCopy(), "ok");
    }

    /** GET ?keyid= -> the report, when it belongs to the user's company. */
    private static JsonObject get(BackendServer server, BackendServer.Request req) {
        JsonObject user = server.userByToken(req.header("tokenId"));
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject row = ownRow(server, BackendServer.text(user, "CompanyID"), req.query("keyid"));
        if (row == null) {
            return BackendServer.status(404, null, "记录不存在");
        }
        return BackendServer.status(200, row.deepCopy(), "ok");
    }

    /** GET ?id= -> removes the report of the user's company. */
    private static JsonObject delete(BackendServer server, BackendServer.Request req) {
        JsonObject user = server.userByToken(req.header("tokenId"));
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject row = ownRow(server, BackendServer.text(user, "CompanyID"), req.query("id"));
        if (row == null) {
            return BackendServer.status(404, null, "记录不存在");
        }
        server.table(TABLE).remove(row);
        return BackendServer.status(200, null, "ok");
    }

    /**
     * GET ?page&rows&sidx&sord&isBefore&wheresql -> data {rows, page, total, records}: the
     * company's reports that pass every "Column op 'value'" condition of wheresql (joined by and;
     * dates compare as dates), sorted by sidx in sord order, one page of rows. A wheresql with
     * anything else in it is refused.
     */
    private static JsonObject page(BackendServer server, BackendServer.Request req) {
        JsonObject user = server.userByToken(req.header("tokenId"));
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        String companyId = BackendServer.text(user, "CompanyID");
        Predicate<JsonObject> keep = row -> companyId.equals(BackendServer.text(row, "CompanyID"));
        String where = req.query("wheresql").trim();
        if (!where.isEmpty()) {
            for (String part : AND.split(where)) {
                Matcher m = CONDITION.matcher(part);
                if (!m.matches()) {
                    return BackendServer.status(400, null, "wheresql 无法识别: " + part);
                }
                String column = m.group(1);
                String op = m.group(2);
                String value = m.group(3);
                keep = keep.and(row -> test(compare(BackendServer.text(row, column), value), op));
            }
        }
        String sidx = req.query("sidx").isEmpty() ? "Update_Time" : req.query("sidx");
        Comparator<JsonObject> order = (a, b) -> compare(BackendServer.text(a, sidx), BackendServer.text(b, sidx));
        if (!"ASC".equalsIgnoreCase(req.query("sord"))) {
            order = order.reversed();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.select(TABLE, keep)) {
            found.add(e.getAsJsonObject());
        }
        found.sort(order);
        int rows = (int) Math.max(1, parseLong(req.query("rows")));
        int page = (int) Math.max(1, parseLong(req.query("page")));
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            pageRows.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("rows", pageRows);
        data.addProperty("page", page);
        data.addProperty("total", (found.size() + rows - 1) / rows);
        data.addProperty("records", found.size());
        return BackendServer.status(200, data, "ok");
    }

    private static JsonObject ownRow(BackendServer server, String companyId, String key) {
        for (Iterator<JsonElement> it = server.table(TABLE).iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (key.equals(BackendServer.text(row, "Key_ID")) && companyId.equals(BackendServer.text(row, "CompanyID"))) {
                return row;
            }
        }
        return null;
    }

    private static boolean isKept(String member) {
        for (String kept : KEPT_ON_EDIT) {
            if (kept.equals(member)) {
                return true;
            }
        }
        return false;
    }

    /** Dates as dates (either side may lack the milliseconds), anything else as text. */
    private static int compare(String a, String b) {
        LocalDateTime da = BackendServer.parseDate(a);
        LocalDateTime db = BackendServer.parseDate(b);
        if (da != null && db != null) {
            return da.compareTo(db);
        }
        return a.compareTo(b);
    }

    private static boolean test(int cmp, String op) {
        switch (op) {
            case ">":
                return cmp > 0;
            case "<":
                return cmp < 0;
            case ">=":
                return cmp >= 0;
            case "<=":
                return cmp <= 0;
            case "=":
                return cmp == 0;
            default:
                return cmp != 0;
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
