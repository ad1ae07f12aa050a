/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Remote diagnosis (main/api/DiagnosisApi) and self diagnosis (main/api/FishIllnessApi).
 * <p>
 * Store tables: DiagnosisCase (one row per case, the columns of the app's FishDiagnosis_* cache
 * tables), DiagnosisMedicinaling (prescription lines, Key_ID = case), DiagnosisPicture (KeyID,
 * FileName of each uploaded photo), DiagnosisDeleted (KeyID, ApplyPerson, DiagNosePerson,
 * DeleteTime); FishMinistries (symptom sections of a species), SymptomDesc (symptoms),
 * SelfFishIllness (illnesses with the PortrayalIds of their symptoms in Symptoms and the HTML
 * Describe). A case is processing (IState 2) until an expert diagnoses it (IState 3). None of these
 * calls carries a token.
 */
final class DiagnosisEndpoints {
    static final int PROCESSING = 2;
    static final int PROCESSED = 3;

    private DiagnosisEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("RemoteDiagnosis/Post", req -> post(server, req));
        server.on("RemoteDiagnosis/GetList", req -> getList(server, req));
        server.on("RemoteDiagnosis/Get", req -> get(server, req));
        server.on("RemoteDiagnosis/Del", req -> delete(server, req));
        server.on("RemoteDiagnosis/Diagnose", req -> diagnose(server, req));
        server.on("FishMinstries/Gets", req -> BackendServer.okList(sortedArray(server.select("FishMinistries",
                ofFish(entity(req.body()))), "MinistriesID")));
        server.on("SymptomDescs/Gets", req -> symptoms(server, req));
        server.on("SelfFishResult/GetList", req -> rankIllnesses(server, req));
        server.on("SelfFishIllnesses/Get", req -> illness(server, req));
        final String filesUrl = filesUrl();
        server.soapMethods.put("FileUploadImage", params -> uploadImage(server, params));
        server.soapMethods.put("Pictureshow", params -> pictureShow(server, params, filesUrl));
    }

    // --- RemoteDiagnosis -----------------------------------------------------------------------

    /**
     * POST the case as the app's FishDiagnosisEntity (KeyID chosen by the app). A new case gets its
     * number, dates and the expert's name and starts as processing; a known KeyID is updated.
     */
    private static JsonObject post(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        String keyId = BackendServer.text(body, "KeyID");
        if (keyId.isEmpty() || BackendServer.text(body, "ApplyPerson").isEmpty()) {
            return BackendServer.fail("参数错误：KeyID、ApplyPerson 不能为空");
        }
        String now = BackendServer.now();
        JsonObject row = server.findRow("DiagnosisCase", "KeyID", keyId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("DiagNoseID", "YC" + now.substring(0, 10).replace("-", "")
                    + String.format("%04d", server.table("DiagnosisCase").size() + server.table("DiagnosisDeleted").size() + 1));
            row.addProperty("ReportDate", now);
            row.addProperty("ApplyDate", now);
            row.addProperty("AddDateTime", now);
            row.addProperty("IState", PROCESSING);
            server.table("DiagnosisCase").add(row);
        }
        for (String key : body.keySet()) {
            if (!key.equals("DiagNoseID") && !key.equals("IState") && !key.equals("AddDateTime")) {
                row.add(key, body.get(key).deepCopy());
            }
        }
        JsonObject expert = server.findRow("Expert", "userCode", BackendServer.text(row, "DiagNosePerson"));
        row.addProperty("DiagNoseName", expert == null ? "" : BackendServer.text(expert, "name"));
        touch(row, now);
        return BackendServer.ok(null);
    }

    /**
     * POST {PageIndex, PageSize, CustomData "isAfter" for the next page, EntityJSON: the entity as
     * a string with CompanyID, IsExpert, WebDealPerson, IState (2, 3 or 23 for both) and
     * LastDateTime}. An expert account sees the cases sent to it or to an expert of its
     * organisation (CompanyID), an applicant its own cases. Without isAfter the rows newer than
     * LastDateTime come, with it the older ones; newest first. A refresh also counts the cases
     * changed or deleted since LastDateTime.
     */
    private static JsonObject getList(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        JsonObject entity = entity(body);
        boolean isAfter = "isAfter".equals(BackendServer.text(body, "CustomData"));
        LocalDateTime last = BackendServer.parseDate(BackendServer.text(entity, "LastDateTime"));
        Predicate<JsonObject> visible = visibleTo(server, entity);
        String state = BackendServer.text(entity, "IState");
        Predicate<JsonObject> ofState = row -> state.isEmpty() || state.contains(BackendServer.text(row, "IState"));
        Predicate<JsonObject> inPage = row -> {
            if (last == null) {
                return true;
            }
            LocalDateTime when = BackendServer.parseDate(BackendServer.text(row, "TimeLine"));
            return when != null && (isAfter ? when.isBefore(last) : when.isAfter(last));
        };
        List<JsonObject> rows = sorted(server.select("DiagnosisCase", visible.and(ofState).and(inPage)), "TimeLine");
        java.util.Collections.reverse(rows);
        int pageSize = Math.max(1, intOf(body, "PageSize", 50));
        int first = (Math.max(1, intOf(body, "PageIndex", 1)) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = first; i < rows.size() && i < first + pageSize; i++) {
            JsonObject row = rows.get(i);
            row.addProperty("KevinRowNum", i + 1);
            page.add(row);
        }
        int updated = 0;
        int deleted = 0;
        if (!isAfter && last != null) {
            updated = server.select("DiagnosisCase", visible.and(BackendServer.changedAfter("LastDateTime", last))
                    .and(row -> !BackendServer.changedAfter("AddDateTime", last).test(row))).size();
            deleted = server.select("DiagnosisDeleted", visible.and(BackendServer.changedAfter("DeleteTime", last))).size();
        }
        JsonObject reply = BackendServer.ok(null);
        reply.add("DataList", page);
        reply.addProperty("DeletedCount", deleted);
        reply.addProperty("UpdatedCount", updated);
        return reply;
    }

    /** POST {KeyID} -> Object {record: the case, medicinaling: its prescription lines}. */
    private static JsonObject get(BackendServer server, BackendServer.Request req) {
        String keyId = BackendServer.text(req.body(), "KeyID");
        JsonObject row = server.findRow("DiagnosisCase", "KeyID", keyId);
        if (row == null) {
            return BackendServer.fail("记录不存在");
        }
        JsonObject object = new JsonObject();
        object.add("record", row.deepCopy());
        object.add("medicinaling", server.select("DiagnosisMedicinaling",
                line -> keyId.equals(BackendServer.text(line, "Key_ID"))));
        return BackendServer.ok(object);
    }

    /** POST {KeyID}: an applicant withdraws a case that is still processing; it is gone afterwards. */
    private static JsonObject delete(BackendServer server, BackendServer.Request req) {
        String keyId = BackendServer.text(req.body(), "KeyID");
        JsonObject row = server.findRow("DiagnosisCase", "KeyID", keyId);
        if (row == null) {
            return BackendServer.fail("记录不存在");
        }
        if (!String.valueOf(PROCESSING).equals(BackendServer.text(row, "IState"))) {
            return BackendServer.fail("已处理的病例不能删除");
        }
        server.table("DiagnosisCase").remove(row);
        removeWhere(server.table("DiagnosisMedicinaling"), "Key_ID", keyId);
        removeWhere(server.table("DiagnosisPicture"), "KeyID", keyId);
        JsonObject gone = new JsonObject();
        for (String key : new String[] { "KeyID", "ApplyPerson", "DiagNosePerson", "CompanyID" }) {
            gone.add(key, row.has(key) ? row.get(key).deepCopy() : null);
        }
        gone.addProperty("DeleteTime", BackendServer.now());
        server.table("DiagnosisDeleted").add(gone);
        return BackendServer.ok(null);
    }

    /**
     * POST {keyid, WebDealPerson, DiagNoseResult, DealIdea, Medicinaling: [lines], toDelMedicinaling:
     * [IDs]}: the expert's result; the case becomes processed, the lines are saved by ID and the
     * listed ones removed.
     */
    private static JsonObject diagnose(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        String keyId = BackendServer.text(body, "keyid");
        JsonObject row = server.findRow("DiagnosisCase", "KeyID", keyId);
        if (row == null) {
            return BackendServer.fail("记录不存在");
        }
        String dealer = BackendServer.text(body, "WebDealPerson");
        if (dealer.isEmpty() || BackendServer.text(body, "DiagNoseResult").trim().isEmpty()) {
            return BackendServer.fail("参数错误：WebDealPerson、DiagNoseResult 不能为空");
        }
        JsonArray lines = body.has("Medicinaling") && body.get("Medicinaling").isJsonArray()
                ? body.getAsJsonArray("Medicinaling") : new JsonArray();
        for (JsonElement e : lines) {
            if (!e.isJsonObject() || BackendServer.text(e.getAsJsonObject(), "ID").isEmpty()) {
                return BackendServer.fail("参数错误：处方缺少 ID");
            }
        }
        String now = BackendServer.now();
        row.addProperty("DiagNoseResult", BackendServer.text(body, "DiagNoseResult"));
        row.addProperty("DealIdea", BackendServer.text(body, "DealIdea"));
        row.addProperty("WebDealPerson", dealer);
        JsonObject user = server.findRow("Users", "UserNO", dealer);
        JsonObject expert = server.findRow("Expert", "userCode", dealer);
        row.addProperty("WebDealName", user != null ? BackendServer.text(user, "UserName")
                : expert != null ? BackendServer.text(expert, "name") : dealer);
        row.addProperty("WebDealDate", now);
        row.addProperty("IState", PROCESSED);
        touch(row, now);

        JsonArray stored = server.table("DiagnosisMedicinaling");
        if (body.has("toDelMedicinaling") && body.get("toDelMedicinaling").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("toDelMedicinaling")) {
                removeWhere(stored, "ID", id.isJsonPrimitive() ? id.getAsString() : id.toString());
            }
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.addProperty("Key_ID", keyId);
            removeWhere(stored, "ID", BackendServer.text(line, "ID"));
            stored.add(line);
        }
        return BackendServer.ok(null);
    }

    /** The cases an account sees, by the list entity's IsExpert, WebDealPerson and CompanyID. */
    private static Predicate<JsonObject> visibleTo(BackendServer server, JsonObject entity) {
        final String person = BackendServer.text(entity, "WebDealPerson");
        if (!"1".equals(BackendServer.text(entity, "IsExpert"))) {
            return row -> !person.isEmpty() && person.equals(BackendServer.text(row, "ApplyPerson"));
        }
        final String org = BackendServer.text(entity, "CompanyID");
        final Set<String> orgExperts = new HashSet<>();
        if (!org.isEmpty()) {
            for (JsonElement e : server.table("Expert")) {
                if (BackendServer.text(e.getAsJsonObject(), "CompanyID").startsWith(org)) {
                    orgExperts.add(BackendServer.text(e.getAsJsonObject(), "userCode"));
                }
            }
        }
        return row -> {
            String expert = BackendServer.text(row, "DiagNosePerson");
            return (!person.isEmpty() && person.equals(expert)) || orgExperts.contains(expert);
        };
    }

    private static void touch(JsonObject row, String now) {
        row.addProperty("LastDateTime", now);
        row.addProperty("TimeLine", now);
    }

    // --- Self diagnosis ------------------------------------------------------------------------

    /** POST {PageIndex, PageSize, EntityJSON "{FishID}"} -> List of the species' symptoms. */
    private static JsonObject symptoms(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        List<JsonObject> rows = sorted(server.select("SymptomDesc", ofFish(entity(body))), "PortrayalId");
        int pageSize = Math.max(1, intOf(body, "PageSize", 9999));
        int first = (Math.max(1, intOf(body, "PageIndex", 1)) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = first; i < rows.size() && i < first + pageSize; i++) {
            page.add(rows.get(i));
        }
        return BackendServer.okList(page);
    }

    /**
     * POST {SymptomIDs: "a,b,c"} -> List {IllnessID, Illness, Percent} of every illness sharing a
     * ticked symptom, Percent being the share of the illness's symptoms that were ticked, highest
     * first.
     */
    private static JsonObject rankIllnesses(BackendServer server, BackendServer.Request req) {
        Set<String> ticked = new HashSet<>();
        for (String id : BackendServer.text(req.body(), "SymptomIDs").split(",")) {
            if (!id.trim().isEmpty()) {
                ticked.add(id.trim());
            }
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : server.table("SelfFishIllness")) {
            JsonObject illness = e.getAsJsonObject();
            String[] symptoms = BackendServer.text(illness, "Symptoms").split(",");
            int matched = 0;
            for (String id : symptoms) {
                if (ticked.contains(id.trim())) {
                    matched++;
                }
            }
            if (matched > 0) {
                JsonObject row = new JsonObject();
                row.add("IllnessID", illness.get("IllnessID").deepCopy());
                row.addProperty("Illness", BackendServer.text(illness, "Illness"));
                row.addProperty("Percent", Math.round(matched * 10000.0 / symptoms.length) / 100.0);
                ranked.add(row);
            }
        }
        ranked.sort((a, b) -> Double.compare(b.get("Percent").getAsDouble(), a.get("Percent").getAsDouble()));
        JsonArray list = new JsonArray();
        ranked.forEach(list::add);
        return BackendServer.okList(list);
    }

    /** POST {PageIndex, PageSize, EntityJSON "{IllnessID}"} -> Object: the illness with its Describe. */
    private static JsonObject illness(BackendServer server, BackendServer.Request req) {
        JsonObject illness = server.findRow("SelfFishIllness", "IllnessID",
                BackendServer.text(entity(req.body()), "IllnessID"));
        if (illness == null) {
            return BackendServer.fail("记录不存在");
        }
        JsonObject copy = illness.deepCopy();
        copy.remove("Symptoms");
        return BackendServer.ok(copy);
    }

    // --- SOAP picture services (PictureService.asmx / PictureServiceOut.asmx) -------------------

    /**
     * FileUploadImage {FilePath (the app's folder path ending in the case KeyID), FileName, file
     * (Base64)}: stores the picture for files/FileName and lists it under the case.
     */
    private static String uploadImage(BackendServer server, java.util.Map<String, String> params) {
        String path = params.getOrDefault("FilePath", "");
        String name = params.getOrDefault("FileName", "");
        String keyId = path.substring(Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/')) + 1);
        if (keyId.isEmpty() || name.isEmpty() || name.contains("/")) {
            throw new IllegalArgumentException("FilePath and FileName are required");
        }
        server.files.put(name, Base64.getMimeDecoder().decode(params.getOrDefault("file", "")));
        JsonObject picture = new JsonObject();
        picture.addProperty("KeyID", keyId);
        picture.addProperty("FileName", name);
        server.table("DiagnosisPicture").add(picture);
        return "true";
    }

    /** Pictureshow {keyid}: HTML with one <img src='URL'> per picture of the case. */
    private static String pictureShow(BackendServer server, java.util.Map<String, String> params, String filesUrl) {
        String keyId = params.getOrDefault("keyid", "");
        StringBuilder html = new StringBuilder();
        for (JsonElement e : server.table("DiagnosisPicture")) {
            if (keyId.equals(BackendServer.text(e.getAsJsonObject(), "KeyID"))) {
                html.append("<p><img src='").append(filesUrl)
                        .append(BackendServer.text(e.getAsJsonObject(), "FileName")).append("'></p>");
            }
        }
        return html.toString();
    }

    // --- helpers -------------------------------------------------------------------------------

    /** The EntityJSON member, sent as a JSON string; an empty object when absent. */
    private static JsonObject entity(JsonObject body) {
        String text = BackendServer.text(body, "EntityJSON");
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement parsed = new JsonParser().parse(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** Rows of the entity's FishID; every row when it names none. */
    private static Predicate<JsonObject> ofFish(JsonObject entity) {
        final String fishId = BackendServer.text(entity, "FishID");
        return row -> fishId.isEmpty() || fishId.equals(BackendServer.text(row, "FishID"));
    }

    private static List<JsonObject> sorted(JsonArray rows, String column) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> {
            String x = BackendServer.text(a, column);
            String y = BackendServer.text(b, column);
            return x.length() != y.length() && x.matches("\\d+") && y.matches("\\d+")
                    ? Integer.compare(x.length(), y.length()) : x.compareTo(y);
        });
        return list;
    }

    private static JsonArray sortedArray(JsonArray rows, String column) {
        JsonArray out = new JsonArray();
        sorted(rows, column).forEach(out::add);
        return out;
    }

    private static void removeWhere(JsonArray rows, String column, String value) {
        for (Iterator<JsonElement> it = rows.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonObject() && value.equals(BackendServer.text(e.getAsJsonObject(), column))) {
                it.remove();
            }
        }
    }

    private static int intOf(JsonObject body, String key, int fallback) {
        try {
            return Integer.parseInt(BackendServer.text(body, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** FILES_URL of the app's config.properties: where the uploaded pictures are served. */
    private static String filesUrl() {
        Properties props = new Properties();
        String config = System.getProperty(BackendServer.CONFIG_PROPERTY, BackendServer.DEFAULT_CONFIG);
        try (Reader reader = Files.newBufferedReader(Paths.get(config), StandardCharsets.UTF_8)) {
            props.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + config, e);
        }
        return props.getProperty("FILES_URL", "").trim();
    }
}
