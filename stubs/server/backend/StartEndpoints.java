/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of the home screen
 * (news list and article) and the SOAP update check, written from the app's calls.
 * Registered by BackendServer. Store tables: News, AppVersions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(BackendServer server) {
        // NewsApi.queryNewsList: state 0 = the newest page, 1 = the page older than datetime
        server.on("NewsList/AppGetList", req -> {
            JsonObject body = req.body();
            int size = body.has("pagesize") ? body.get("pagesize").getAsInt() : 20;
            LocalDateTime before = "1".equals(BackendServer.text(body, "state"))
                    ? BackendServer.parseDate(BackendServer.text(body, "datetime")) : null;
            String type = BackendServer.text(body, "NewsType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.select("News", row -> (type.isEmpty() || type.equals(BackendServer.text(row, "NewsType")))
                    && (before == null || BackendServer.parseDate(BackendServer.text(row, "AddTime")).isBefore(before)))) {
                rows.add(e.getAsJsonObject());
            }
            rows.sort((a, b) -> BackendServer.text(b, "AddTime").compareTo(BackendServer.text(a, "AddTime")));
            JsonArray page = new JsonArray();
            for (JsonObject row : rows.subList(0, Math.min(size, rows.size()))) {
                JsonObject item = row.deepCopy();
                item.remove("NewsContent");
                page.add(item);
            }
            return BackendServer.status(200, page, "ok");
        });
        // NewsApi.queryNewsDetails
        server.on("NewsList/queryDetails", req -> {
            JsonObject news = server.findRow("News", "NewsID", req.query("NewsID"));
            return news == null ? BackendServer.status(404, null, "no such news") : BackendServer.status(200, news.deepCopy(), "ok");
        });
        // CheckUpdateTask (SOAP): {"Enabled": a newer version exists, "ServerUrl": where to download it}
        server.soapMethods.put("CheckProductAndroid", params -> {
            JsonObject latest = server.findRow("AppVersions", "ProductID", String.valueOf(params.get("productID")));
            JsonObject reply = new JsonObject();
            int installed = Integer.parseInt(String.valueOf(params.get("productVersion")).trim());
            boolean newer = latest != null && latest.get("VersionCode").getAsInt() > installed;
            reply.add("Enabled", new JsonPrimitive(newer));
            if (newer) {
                reply.addProperty("ServerUrl", "http://127.0.0.1:" + server.port() + "/files/" + BackendServer.text(latest, "FileName"));
            }
            return reply.toString();
        });
    }
}
