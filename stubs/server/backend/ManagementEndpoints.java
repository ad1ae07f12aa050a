/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * Pond management (main/api/DeviceApi and EzvizApi; main/management). The device calls carry no
 * token: they name the company (companyId / CompanyID / orgId) or the devices themselves. Store
 * tables:
 *   ConfiguredTank  tanks and groups (type 1) {tankId, tankName, type, parentId, companyId,
 *                   addDateTime, updateDateTime, configuration{cameraList, accessToken,
 *                   waterQualityDtuList, waterSpeedDtuList, powerConsumptionDtuList,
 *                   remoteControlDeviceList}}; flag is worked out from the configuration on reading
 *   DtuData         water-quality DTUs with their last reading and alert settings (Config)
 *   PCBDevice       switchable pond devices {ID, CompanyID, DtuID, ChannelID, Desc, PCBType}
 *                   (PCBType 0 change water, 1 oxygenation, 2 feeding)
 *   PCBControl      their state, keyed by DtuID = device DtuID + ChannelID {Online, Auto, Hand, Timer}
 *   EzvizAccount    {orgId, accessToken}; EzvizDevice {orgId, deviceSerial, cameraNo}
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ManagementEndpoints {
    static final String TANKS = "ConfiguredTank";
    static final String DTUS = "DtuData";
    static final String DEVICES = "PCBDevice";
    static final String CONTROL = "PCBControl";

    /** The configuration lists, in the order of the flag bits 4..0 they set (camera .. control). */
    private static final String[] FLAG_LISTS = {"remoteControlDeviceList", "powerConsumptionDtuList",
            "waterSpeedDtuList", "waterQualityDtuList", "cameraList"};

    private ManagementEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("ConfiguredTank/Gets", req -> tanks(server, req));
        server.on("ConfiguredTank", req -> tank(server, req));
        server.on("ConfiguredTank/add", req -> addTank(server, req));
        server.on("ConfiguredTank/edit", req -> editTank(server, req));
        server.on("ConfiguredTank/delete", req -> deleteTank(server, req));
        server.on("ConfiguredTank/device", req -> tankDevices(server, req));
        server.on("DtuData/Get2", req -> dtus(server, req));
        server.on("DtuData/SetDesc", req -> renameDtu(server, req));
        server.on("DtuSetting/Put2", req -> dtuSettings(server, req));
        server.on("PCBDevice/Gets2", req -> pcbDevices(server, req));
        server.on("PCBDevice/SetDesc", req -> renamePcb(server, req));
        server.on("PCBControl/Gets2", req -> pcbStates(server, req));
        server.on("PCBControl/Post2", req -> switchPcbs(server, req));
        server.on("PCBSetting/Posts", req -> pcbTimers(server, req));
        server.on("Ezviz/GetDevices", req -> cameras(server, req));
    }

    // --- tanks ---------------------------------------------------------------------------------

    /**
     * GET ?companyId&id&order&parent -> List: the company's tanks and groups directly under parent
     * (top level without it), newest change first. order 0 is the first page (all of them);
     * order 1 asks for the ones after tank id, and there are none after id 0.
     */
    private static JsonObject tanks(BackendServer server, BackendServer.Request req) {
        String companyId = req.query("companyId");
        String parent = req.query("parent");
        long after = parseLong(req.query("id"));
        boolean more = "1".equals(req.query("order"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.select(TANKS, row -> !companyId.isEmpty()
                && companyId.equals(BackendServer.text(row, "companyId"))
                && parent.equals(BackendServer.text(row, "parentId")))) {
            JsonObject row = e.getAsJsonObject();
            if (!more || (after > 0 && parseLong(BackendServer.text(row, "tankId")) < after)) {
                rows.add(withFlag(row));
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> BackendServer.text(row, "updateDateTime")).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return BackendServer.okList(list);
    }

    /** GET ?tankId -> Object: the tank. */
    private static JsonObject tank(BackendServer server, BackendServer.Request req) {
        JsonObject row = server.findRow(TANKS, "tankId", req.query("tankId"));
        return row == null ? BackendServer.fail("记录不存在") : BackendServer.ok(withFlag(row.deepCopy()));
    }

    /** POST the tank (no tankId) -> Object: the stored tank with its new tankId. */
    private static JsonObject addTank(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        if (BackendServer.text(body, "companyId").isEmpty() || BackendServer.text(body, "tankName").trim().isEmpty()) {
            return BackendServer.fail("参数错误");
        }
        long max = 1000;
        for (JsonElement e : server.table(TANKS)) {
            max = Math.max(max, parseLong(BackendServer.text(e.getAsJsonObject(), "tankId")));
        }
        String tankId = String.valueOf(max + 1);
        JsonObject row = new JsonObject();
        row.addProperty("tankId", tankId);
        row.addProperty("tankName", BackendServer.text(body, "tankName").trim());
        row.addProperty("type", (int) parseLong(BackendServer.text(body, "type")));
        row.addProperty("parentId", BackendServer.text(body, "parentId"));
        row.addProperty("companyId", BackendServer.text(body, "companyId"));
        row.addProperty("addDateTime", BackendServer.now());
        row.addProperty("updateDateTime", BackendServer.now());
        row.add("configuration", configuration(body, tankId));
        server.table(TANKS).add(row);
        return BackendServer.ok(withFlag(row.deepCopy()));
    }

    /**
     * POST the tank -> Object: the stored tank. The name and the configuration change; the kind,
     * the place and the owner stay (a group renamed from its list sends only its id and name).
     */
    private static JsonObject editTank(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        JsonObject row = server.findRow(TANKS, "tankId", BackendServer.text(body, "tankId"));
        if (row == null) {
            return BackendServer.fail("记录不存在");
        }
        if (BackendServer.text(body, "tankName").trim().isEmpty()) {
            return BackendServer.fail("参数错误");
        }
        row.addProperty("tankName", BackendServer.text(body, "tankName").trim());
        if (body.has("configuration") && body.get("configuration").isJsonObject()) {
            row.add("configuration", configuration(body, BackendServer.text(row, "tankId")));
        }
        row.addProperty("updateDateTime", BackendServer.now());
        return BackendServer.ok(withFlag(row.deepCopy()));
    }

    /** POST the tank -> removed, with what a group holds. */
    private static JsonObject deleteTank(BackendServer server, BackendServer.Request req) {
        String tankId = BackendServer.text(req.body(), "tankId");
        if (server.findRow(TANKS, "tankId", tankId) == null) {
            return BackendServer.fail("记录不存在");
        }
        Iterator<JsonElement> it = server.table(TANKS).iterator();
        while (it.hasNext()) {
            JsonObject row = it.next().getAsJsonObject();
            if (tankId.equals(BackendServer.text(row, "tankId")) || tankId.equals(BackendServer.text(row, "parentId"))) {
                it.remove();
            }
        }
        return BackendServer.ok(null);
    }

    /**
     * POST the tank (as the screen holds it, saved or not) -> List: its water-quality DTUs, then
     * the state of its remote-control devices.
     */
    private static JsonObject tankDevices(BackendServer server, BackendServer.Request req) {
        JsonObject config = req.body().has("configuration") && req.body().get("configuration").isJsonObject()
                ? req.body().getAsJsonObject("configuration") : new JsonObject();
        JsonArray list = dtuRows(server, ids(config.get("waterQualityDtuList")));
        list.addAll(pcbStateRows(server, ids(config.get("remoteControlDeviceList"))));
        return BackendServer.okList(list);
    }

    private static JsonObject configuration(JsonObject body, String tankId) {
        JsonObject in = body.has("configuration") && body.get("configuration").isJsonObject()
                ? body.getAsJsonObject("configuration") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("tankId", tankId);
        out.add("cameraList", in.has("cameraList") && in.get("cameraList").isJsonArray()
                ? in.get("cameraList").deepCopy() : new JsonArray());
        out.addProperty("accessToken", BackendServer.text(in, "accessToken"));
        for (int i = 0; i < FLAG_LISTS.length - 1; i++) {
            JsonArray ids = new JsonArray();
            ids(in.get(FLAG_LISTS[i])).forEach(ids::add);
            out.add(FLAG_LISTS[i], ids);
        }
        return out;
    }

    /** The row with flag set: bit n for a non-empty list n of FLAG_LISTS. */
    private static JsonObject withFlag(JsonObject row) {
        JsonObject config = row.has("configuration") && row.get("configuration").isJsonObject()
                ? row.getAsJsonObject("configuration") : new JsonObject();
        int flag = 0;
        for (int i = 0; i < FLAG_LISTS.length; i++) {
            JsonElement list = config.get(FLAG_LISTS[i]);
            if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
                flag |= 1 << i;
            }
        }
        row.addProperty("flag", flag);
        return row;
    }

    // --- water-quality DTUs --------------------------------------------------------------------

    /** POST {Id: "id1,id2"} -> List: those DTUs with their last reading and Config. */
    private static JsonObject dtus(BackendServer server, BackendServer.Request req) {
        return BackendServer.okList(dtuRows(server, split(BackendServer.text(req.body(), "Id"))));
    }

    private static JsonArray dtuRows(BackendServer server, Set<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject row = server.findRow(DTUS, "Id", id);
            if (row != null) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    /** POST the DTU {Id, DtuDesc, ...} -> only its name changes. */
    private static JsonObject renameDtu(BackendServer server, BackendServer.Request req) {
        JsonObject row = server.findRow(DTUS, "Id", BackendServer.text(req.body(), "Id"));
        String name = BackendServer.text(req.body(), "DtuDesc").trim();
        if (row == null || name.isEmpty()) {
            return BackendServer.fail(row == null ? "设备不存在" : "参数错误");
        }
        row.addProperty("DtuDesc", name);
        return BackendServer.ok(row.deepCopy());
    }

    /**
     * POST {Id: "id1, id2", RY_Safty_Zone, PH_Safty_Zone, TP_Safty_Zone, WarningSetting} -> the
     * alert ranges ("lo-hi", or "" for none) and the alarm switch of every DTU named.
     */
    private static JsonObject dtuSettings(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        List<JsonObject> rows = new ArrayList<>();
        for (String id : split(BackendServer.text(body, "Id"))) {
            JsonObject row = server.findRow(DTUS, "Id", id);
            if (row == null) {
                return BackendServer.fail("设备不存在：" + id);
            }
            rows.add(row);
        }
        for (String zone : new String[]{"RY_Safty_Zone", "PH_Safty_Zone", "TP_Safty_Zone"}) {
            String value = BackendServer.text(body, zone);
            if (!value.isEmpty() && !value.matches("\\d+(\\.\\d+)?-\\d+(\\.\\d+)?")) {
                return BackendServer.fail("参数错误：" + zone);
            }
        }
        if (rows.isEmpty()) {
            return BackendServer.fail("参数错误");
        }
        for (JsonObject row : rows) {
            JsonObject config = row.has("Config") && row.get("Config").isJsonObject() ? row.getAsJsonObject("Config") : new JsonObject();
            config.addProperty("Id", BackendServer.text(row, "Id"));
            for (String key : new String[]{"RY_Safty_Zone", "PH_Safty_Zone", "TP_Safty_Zone", "WarningSetting"}) {
                config.addProperty(key, BackendServer.text(body, key));
            }
            row.add("Config", config);
        }
        return BackendServer.ok(null);
    }

    // --- remote-control (PCB) devices ----------------------------------------------------------

    /** POST {CompanyID, PCBType} -> List: the company's devices of that kind. */
    private static JsonObject pcbDevices(BackendServer server, BackendServer.Request req) {
        String companyId = BackendServer.text(req.body(), "CompanyID");
        String type = BackendServer.text(req.body(), "PCBType");
        return BackendServer.okList(server.select(DEVICES, row -> !companyId.isEmpty()
                && companyId.equals(BackendServer.text(row, "CompanyID")) && type.equals(BackendServer.text(row, "PCBType"))));
    }

    /** POST {ID, CompanyID, DtuID, ChannelID, DtuDes, PCBType} -> the device of that company is renamed. */
    private static JsonObject renamePcb(BackendServer server, BackendServer.Request req) {
        JsonObject body = req.body();
        JsonObject device = device(server, BackendServer.text(body, "DtuID") + BackendServer.text(body, "ChannelID"));
        String name = BackendServer.text(body, "DtuDes").trim();
        if (device == null || !BackendServer.text(device, "CompanyID").equals(BackendServer.text(body, "CompanyID"))) {
            return BackendServer.fail("设备不存在");
        }
        if (name.isEmpty()) {
            return BackendServer.fail("参数错误");
        }
        device.addProperty("Desc", name);
        return BackendServer.ok(null);
    }

    /** POST {DtuID: "dtu+ch,dtu+ch"} -> List: the state, timers and device of each. */
    private static JsonObject pcbStates(BackendServer server, BackendServer.Request req) {
        return BackendServer.okList(pcbStateRows(server, split(BackendServer.text(req.body(), "DtuID"))));
    }

    /**
     * POST {DtuID: "dtu+ch,...", State: "true"|"false"} -> switched by hand: on sets Hand running,
     * off stops every mode. Devices that are offline are not switched.
     */
    private static JsonObject switchPcbs(BackendServer server, BackendServer.Request req) {
        String state = BackendServer.text(req.body(), "State");
        if (!"true".equals(state) && !"false".equals(state)) {
            return BackendServer.fail("参数错误");
        }
        boolean on = Boolean.parseBoolean(state);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : split(BackendServer.text(req.body(), "DtuID"))) {
            JsonObject row = control(server, id);
            if (row == null) {
                return BackendServer.fail("设备不存在：" + id);
            }
            rows.add(row);
        }
        for (JsonObject row : rows) {
            if (row.get("Online").getAsBoolean()) {
                mode(row, "Hand").addProperty("running", on);
                mode(row, "Hand").addProperty("state", on);
                if (!on) {
                    mode(row, "Auto").addProperty("running", false);
                    mode(row, "Timer").addProperty("running", false);
                }
            }
        }
        return BackendServer.ok(null);
    }

    /** POST [PCBSettingsEntity...] -> each device's on-timers ("HH:mm,minutes") and whether they are on. */
    private static JsonObject pcbTimers(BackendServer server, BackendServer.Request req) {
        JsonArray body = req.bodyArray();
        if (body.size() == 0) {
            return BackendServer.fail("参数错误");
        }
        List<JsonObject[]> changes = new ArrayList<>();
        for (JsonElement e : body) {
            JsonObject entity = e.getAsJsonObject();
            String id = BackendServer.text(entity, "DtuID");
            if (id.isEmpty() && entity.has("Device") && entity.get("Device").isJsonObject()) {
                JsonObject device = entity.getAsJsonObject("Device");
                id = BackendServer.text(device, "DtuID") + BackendServer.text(device, "ChannelID");
            }
            JsonObject row = control(server, id);
            JsonObject timer = entity.has("Timer") && entity.get("Timer").isJsonObject() ? entity.getAsJsonObject("Timer") : null;
            if (row == null || timer == null) {
                return BackendServer.fail(row == null ? "设备不存在：" + id : "参数错误");
            }
            JsonArray setting = timer.has("Setting") && timer.get("Setting").isJsonArray() ? timer.getAsJsonArray("Setting") : new JsonArray();
            for (JsonElement t : setting) {
                if (!t.getAsString().matches("([01]\\d|2[0-3]):[0-5]\\d,\\d+")) {
                    return BackendServer.fail("参数错误：" + t.getAsString());
                }
            }
            changes.add(new JsonObject[]{row, timer});
        }
        for (JsonObject[] change : changes) {
            JsonObject timer = mode(change[0], "Timer");
            JsonArray setting = change[1].has("Setting") && change[1].get("Setting").isJsonArray()
                    ? change[1].getAsJsonArray("Setting").deepCopy() : new JsonArray();
            timer.add("Setting", setting);
            timer.addProperty("state", change[1].has("state") && change[1].get("state").getAsBoolean());
        }
        return BackendServer.ok(null);
    }

    private static JsonArray pcbStateRows(BackendServer server, Set<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject row = control(server, id);
            JsonObject device = device(server, id);
            if (row == null || device == null) {
                continue;
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("DtuID", id);
            entity.addProperty("ChannelID", BackendServer.text(device, "ChannelID"));
            entity.addProperty("Desc", row.get("Online").getAsBoolean() ? "在线" : "不在线");
            entity.add("Auto", mode(row, "Auto").deepCopy());
            entity.add("Hand", mode(row, "Hand").deepCopy());
            entity.add("Timer", mode(row, "Timer").deepCopy());
            JsonObject copy = device.deepCopy();
            copy.remove("CompanyID");
            entity.add("Device", copy);
            out.add(entity);
        }
        return out;
    }

    /** The device whose DtuID + ChannelID is id, or null. */
    private static JsonObject device(BackendServer server, String id) {
        for (JsonElement e : server.table(DEVICES)) {
            JsonObject row = e.getAsJsonObject();
            if (id.equals(BackendServer.text(row, "DtuID") + BackendServer.text(row, "ChannelID"))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject control(BackendServer server, String id) {
        return id.isEmpty() ? null : server.findRow(CONTROL, "DtuID", id);
    }

    /** The Auto / Hand / Timer part of a state row (made when missing). */
    private static JsonObject mode(JsonObject row, String name) {
        if (!row.has(name) || !row.get(name).isJsonObject()) {
            JsonObject mode = new JsonObject();
            mode.addProperty("running", false);
            mode.addProperty("state", false);
            row.add(name, mode);
        }
        return row.getAsJsonObject(name);
    }

    // --- cameras -------------------------------------------------------------------------------

    /**
     * GET ?orgId -> {accessToken, result: {code, data: the company's cameras}}, the EZVIZ answer;
     * a company without an EZVIZ account gets a blank token and no cameras.
     */
    private static JsonObject cameras(BackendServer server, BackendServer.Request req) {
        String orgId = req.query("orgId");
        JsonObject account = orgId.isEmpty() ? null : server.findRow("EzvizAccount", "orgId", orgId);
        JsonArray data = new JsonArray();
        if (account != null) {
            for (JsonElement e : server.select("EzvizDevice", row -> orgId.equals(BackendServer.text(row, "orgId")))) {
                JsonObject camera = e.getAsJsonObject();
                camera.remove("orgId");
                data.add(camera);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", "200");
        result.add("data", data);
        JsonObject reply = BackendServer.ok(null);
        reply.addProperty("accessToken", account == null ? "" : BackendServer.text(account, "accessToken"));
        reply.add("result", result);
        return reply;
    }

    // --- helpers -------------------------------------------------------------------------------

    /** The ids of a comma-separated list, trimmed, blanks left out. */
    private static Set<String> split(String text) {
        Set<String> ids = new LinkedHashSet<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(part.trim());
            }
        }
        return ids;
    }

    /** The text items of a JSON array of ids (null or not an array: none). */
    private static Set<String> ids(JsonElement list) {
        Set<String> ids = new LinkedHashSet<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
                    ids.add(e.getAsString().trim());
                }
            }
        }
        return ids;
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
