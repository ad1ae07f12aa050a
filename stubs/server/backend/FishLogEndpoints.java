/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * Field-service log (main/fishLog, main/api/FspApi). Store tables: FSPCategory, FSPCustomer,
 * FSPTask, FSPLog, FSPPlan, FSPSummary (seeded from stubs/server/seed/fishlog.json); rows carry
 * exactly the columns of the app's local tables (DatabaseSchema), since the app caches them as sent.
 * The FSP calls send the tokenId header and are answered {status, data, msg}; the log list and
 * detail send no token and are answered {Successed, ErrorMsg, List | Object}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

final class FishLogEndpoints {
    /** Log dates as the log detail screen parses them. */
    private static final DateTimeFormatter LOG_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private final BackendServer server;

    private FishLogEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        FishLogEndpoints e = new FishLogEndpoints(server);
        server.on("FSPCategory/CategoryList", e::categories);
        server.on("FSPCustomer/CustomerList", e::customers);
        server.on("FSPCustomer/SaveCustomer", e::saveCustomer);
        server.on("FSPCustomer/DeleteCustomer", e::deleteCustomer);
        server.on("FSPTask/App_TaskList", e::tasks);
        server.on("FSPLog/SaveLog", e::saveLog);
        server.on("FSPLog/Gets", e::logs);
        server.on("FSPLog/Get", e::log);
        server.on("FSPPlan/App_PlanList", req -> e.list(req, "FSPPlan", "Plan"));
        server.on("FSPPlan/SavePlan", req -> e.save(req, "FSPPlan", "Plan"));
        server.on("FSPPlan/DeletePlan", req -> e.delete(req, "FSPPlan", "Plan"));
        server.on("FSPSummary/App_SummaryList", req -> e.list(req, "FSPSummary", "Summary"));
        server.on("FSPSummary/SaveSummary", req -> e.save(req, "FSPSummary", "Summary"));
        server.on("FSPSummary/DeleteSummary", req -> e.delete(req, "FSPSummary", "Summary"));
    }

    private JsonObject user(BackendServer.Request req) {
        return server.userByToken(req.header("tokenId"));
    }

    // --- breeding types -------------------------------------------------------------------------

    /** {datetime} -> the breeding types of the user's company changed after datetime. */
    private JsonObject categories(BackendServer.Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        String companyId = BackendServer.text(user, "CompanyID");
        Predicate<JsonObject> ofCompany = row -> companyId.equals(BackendServer.text(row, "Category_OrgId"));
        return BackendServer.status(200, server.changedRows("FSPCategory", "LastModifyDateTime", req.body(),
                "datetime", ofCompany), "ok");
    }

    // --- customers ------------------------------------------------------------------------------

    /** {state, pagesize, datetime} -> the user's customers changed after datetime. */
    private JsonObject customers(BackendServer.Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        return BackendServer.status(200, server.changedRows("FSPCustomer", "Customer_ModifyTime", req.body(),
                "datetime", owned(user, "Customer_UserID")), "ok");
    }

    /** The customer entity: a new one without Customer_ID, else an update of the user's customer. */
    private JsonObject saveCustomer(BackendServer.Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject body = req.body();
        if (BackendServer.text(body, "Customer_CName").trim().isEmpty()) {
            return BackendServer.status(400, null, "客户名称不能为空");
        }
        String id = BackendServer.text(body, "Customer_ID");
        JsonObject row;
        if (id.isEmpty()) {
            row = new JsonObject();
            row.addProperty("Customer_ID", UUID.randomUUID().toString());
            row.addProperty("Customer_UserID", BackendServer.text(user, "UserID"));
            row.addProperty("Customer_AddTime", BackendServer.now());
            server.table("FSPCustomer").add(row);
        } else {
            row = ownedRow("FSPCustomer", "Customer_ID", id, user, "Customer_UserID");
            if (row == null) {
                return BackendServer.status(404, null, "客户不存在");
            }
        }
        for (String key : Arrays.asList("Customer_CName", "Customer_Phone", "Customer_Address", "Customer_Area",
                "Customer_Breed", "Customer_BreedCode")) {
            row.addProperty(key, BackendServer.text(body, key));
        }
        // the sort key is the name in pinyin, as a server gives it
        row.addProperty("Customer_CName_EN", pinyin(BackendServer.text(body, "Customer_CName")));
        row.addProperty("Customer_ModifyTime", BackendServer.now());
        return BackendServer.status(200, row.deepCopy(), "ok");
    }

    /** The name in toneless lower-case pinyin ("周海涛" -> "zhou haitao"); other characters stay. */
    private static String pinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            return PinyinHelper.toHanYuPinyinString(name, format, " ", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    /** {Customer_ID} -> the user's customer is removed. */
    private JsonObject deleteCustomer(BackendServer.Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject row = ownedRow("FSPCustomer", "Customer_ID", BackendServer.text(req.body(), "Customer_ID"),
                user, "Customer_UserID");
        if (row == null) {
            return BackendServer.status(404, null, "客户不存在");
        }
        server.table("FSPCustomer").remove(row);
        return BackendServer.status(200, null, "ok");
    }

    // --- tasks ----------------------------------------------------------------------------------

    /** (no body) -> the user's tasks, each with FinishTimes = the user's logs done for it. */
    private JsonObject tasks(BackendServer.Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        String userNo = BackendServer.text(user, "UserNO");
        JsonArray tasks = server.select("FSPTask", owned(user, "Task_UserID"));
        for (JsonElement e : tasks) {
            JsonObject task = e.getAsJsonObject();
            String taskId = BackendServer.text(task, "Task_ID");
            int done = 0;
            for (JsonElement l : server.table("FSPLog")) {
                JsonObject log = l.getAsJsonObject();
                if (userNo.equals(BackendServer.text(log, "AddID"))
                        && Arrays.asList(BackendServer.text(log, "TaskID").split(",")).contains(taskId)) {
                    done++;
                }
            }
            task.addProperty("FinishTimes", done);
        }
        return BackendServer.status(200, tasks, "ok");
    }

    // --- logs -----------------------------------------------------------------------------------

    /** The log entity -> stored for the user, for one of the user's customers and at least one task. */
    private JsonObject saveLog(BackendServer.Request req) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject body = req.body();
        if (ownedRow("FSPCustomer", "Customer_ID", BackendServer.text(body, "ClientID"), user,
                "Customer_UserID") == null) {
            return BackendServer.status(400, null, "客户不存在");
        }
        if (BackendServer.text(body, "TaskID").trim().isEmpty()) {
            return BackendServer.status(400, null, "请选择任务");
        }
        String now = LocalDateTime.now().format(LOG_DATE);
        JsonObject row = new JsonObject();
        row.addProperty("KeyID", UUID.randomUUID().toString());
        for (String key : Arrays.asList("LogTitle", "LogContent", "LogPictures", "Coordinates", "Address", "TaskID",
                "ClientID")) {
            row.addProperty(key, BackendServer.text(body, key));
        }
        row.addProperty("AddID", BackendServer.text(user, "UserNO"));
        row.addProperty("AddDate", now);
        row.addProperty("LastModifyID", BackendServer.text(user, "UserNO"));
        row.addProperty("LastModifyDate", now);
        row.addProperty("OrgID", BackendServer.text(user, "CompanyID"));
        row.addProperty("LogState", "1");
        row.addProperty("WeightFactor", BackendServer.text(body, "WeightFactor").isEmpty() ? "0"
                : BackendServer.text(body, "WeightFactor"));
        row.addProperty("ProjectID", BackendServer.text(body, "ProjectID"));
        server.table("FSPLog").add(row);
        return BackendServer.status(200, row.deepCopy(), "ok");
    }

    /**
     * {PageIndex, PageSize, EntityJSON:"{AddID, ProjectID, AddDate}", CustomData} -> the logs of AddID
     * in ProjectID, newest first: newer than AddDate, or older with CustomData "isAfter" (all when
     * AddDate is blank).
     */
    private JsonObject logs(BackendServer.Request req) {
        JsonObject body = req.body();
        JsonObject entity = entity(body);
        String addId = BackendServer.text(entity, "AddID");
        String project = BackendServer.text(entity, "ProjectID");
        LocalDateTime bound = BackendServer.parseDate(BackendServer.text(entity, "AddDate"));
        boolean older = "isAfter".equals(BackendServer.text(body, "CustomData"));
        Predicate<JsonObject> keep = row -> addId.equals(BackendServer.text(row, "AddID"))
                && project.equals(BackendServer.text(row, "ProjectID"));
        if (bound != null) {
            keep = keep.and(row -> {
                LocalDateTime when = BackendServer.parseDate(BackendServer.text(row, "AddDate"));
                return when != null && (older ? when.isBefore(bound) : when.isAfter(bound));
            });
        }
        return BackendServer.okList(page(server.select("FSPLog", keep), "AddDate",
                intOf(body, "PageIndex", 1), intOf(body, "PageSize", 0)));
    }

    /** {EntityJSON:"{ProjectID, KeyID}"} -> Object: the log. */
    private JsonObject log(BackendServer.Request req) {
        JsonObject entity = entity(req.body());
        for (JsonElement e : server.table("FSPLog")) {
            JsonObject row = e.getAsJsonObject();
            if (BackendServer.text(row, "KeyID").equals(BackendServer.text(entity, "KeyID"))
                    && BackendServer.text(row, "ProjectID").equals(BackendServer.text(entity, "ProjectID"))) {
                return BackendServer.ok(row.deepCopy());
            }
        }
        return BackendServer.fail("记录不存在");
    }

    // --- plans and summaries ("Plan_" / "Summary_" columns) -------------------------------------

    /** {state: 0 newer than datetime / 1 older, pagesize, datetime} -> the user's rows, newest first. */
    private JsonObject list(BackendServer.Request req, String table, String prefix) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject body = req.body();
        String modified = prefix + "_ModifyTime";
        LocalDateTime bound = BackendServer.parseDate(BackendServer.text(body, "datetime"));
        boolean older = intOf(body, "state", 0) == 1;
        Predicate<JsonObject> keep = owned(user, prefix + "_UserID");
        if (bound != null) {
            keep = keep.and(row -> {
                LocalDateTime when = BackendServer.parseDate(BackendServer.text(row, modified));
                return when != null && (older ? when.isBefore(bound) : when.isAfter(bound));
            });
        }
        return BackendServer.status(200, page(server.select(table, keep), modified, 1,
                intOf(body, "pagesize", 0)), "ok");
    }

    /** The entity: a new row without <prefix>_ID, else an update of the user's row. */
    private JsonObject save(BackendServer.Request req, String table, String prefix) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject body = req.body();
        String type = BackendServer.text(body, prefix + "_Type");
        if (BackendServer.text(body, prefix + "_Content").trim().isEmpty()
                || !("00".equals(type) || "01".equals(type))) {
            return BackendServer.status(400, null, "参数错误");
        }
        String id = BackendServer.text(body, prefix + "_ID");
        JsonObject row;
        if (id.isEmpty()) {
            row = new JsonObject();
            row.addProperty(prefix + "_ID", UUID.randomUUID().toString());
            row.addProperty(prefix + "_UserID", BackendServer.text(user, "UserID"));
            row.addProperty(prefix + "_UserName", BackendServer.text(user, "UserName"));
            row.addProperty(prefix + "_CompanyID", BackendServer.text(user, "CompanyID"));
            row.addProperty(prefix + "_AddTime", BackendServer.now());
            server.table(table).add(row);
        } else {
            row = ownedRow(table, prefix + "_ID", id, user, prefix + "_UserID");
            if (row == null) {
                return BackendServer.status(404, null, "记录不存在");
            }
        }
        for (String key : Arrays.asList("_Title", "_Type", "_Year", "_Month", "_Content")) {
            row.addProperty(prefix + key, BackendServer.text(body, prefix + key));
        }
        row.addProperty(prefix + "_ModifyTime", BackendServer.now());
        return BackendServer.status(200, row.deepCopy(), "ok");
    }

    /** {<prefix>_ID} -> the user's row is removed. */
    private JsonObject delete(BackendServer.Request req, String table, String prefix) {
        JsonObject user = user(req);
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject row = ownedRow(table, prefix + "_ID", BackendServer.text(req.body(), prefix + "_ID"), user,
                prefix + "_UserID");
        if (row == null) {
            return BackendServer.status(404, null, "记录不存在");
        }
        server.table(table).remove(row);
        return BackendServer.status(200, null, "ok");
    }

    // --- helpers --------------------------------------------------------------------------------

    private static Predicate<JsonObject> owned(JsonObject user, String userColumn) {
        String userId = BackendServer.text(user, "UserID");
        return row -> userId.equals(BackendServer.text(row, userColumn));
    }

    /** The live row of the user with column == value, or null. */
    private JsonObject ownedRow(String table, String column, String value, JsonObject user, String userColumn) {
        Predicate<JsonObject> mine = owned(user, userColumn);
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (!value.isEmpty() && value.equals(BackendServer.text(row, column)) && mine.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** EntityJSON: a JSON object sent as a string. */
    private static JsonObject entity(JsonObject body) {
        String text = BackendServer.text(body, "EntityJSON");
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement parsed = new JsonParser().parse(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static int intOf(JsonObject body, String key, int def) {
        try {
            return Integer.parseInt(BackendServer.text(body, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The rows newest first by dateColumn, page pageIndex (from 1) of pageSize (0 = all). */
    private static JsonArray page(JsonArray rows, String dateColumn, int pageIndex, int pageSize) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : rows) {
            sorted.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> byDate = Comparator.comparing(
                row -> BackendServer.parseDate(BackendServer.text(row, dateColumn)),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        sorted.sort(byDate.reversed());
        JsonArray out = new JsonArray();
        int skip = pageSize > 0 ? Math.max(0, pageIndex - 1) * pageSize : 0;
        for (Iterator<JsonObject> it = sorted.iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (skip-- > 0) {
                continue;
            }
            if (pageSize > 0 && out.size() >= pageSize) {
                break;
            }
            out.add(row);
        }
        return out;
    }
}
