/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * The forum (main/bbs, main/api/BarPostApi). Store tables (seeded from stubs/server/seed/forum.json):
 * Bars (id, name, iconUrl, brief, tags, tagNames, addTime, updateTime), Threads (the columns of the
 * app's View_Post: threadId, barId, barName, title, threadContent, imgUrlList, userId, userName,
 * userIconUrl, heat, tags, tagNames, postTime, updateTime, follows), Follows (the replies: threadId,
 * mainThreadId, floor, userId, userName, userIconUrl, threadContent, imgUrlList, comments, postTime),
 * BarFollows (UserID, BarID, Status 1 followed / 0 no longer, UpdateTime), ForumCategories and
 * ForumTags (the rows of the app's View_Category and View_Tag, synced by BBSConfig/Gets).
 * Lists answer {status 200, data}; a page is pagesize rows after the "datetime" cursor the app holds
 * (state 0: the first page, or rows newer than the cursor; state 1: the rows past it). Saving needs
 * the tokenId header.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class ForumEndpoints {
    private final BackendServer server;

    private ForumEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ForumEndpoints e = new ForumEndpoints(server);
        server.on("BBSConfig/Gets", e::config);
        server.on("Post/AppGetHotList", e::hotList);
        server.on("Post/AppGetNewList", req -> e.threadPage(req, row -> true));
        server.on("Post/AppGetList", req -> e.threadPage(req, row -> BackendServer.text(row, "barId").equals(req.query("barId"))));
        server.on("Post/AppGetListByTags", e::byTags);
        server.on("Post/AppGetMyPostList", req -> e.threadPage(req, row -> BackendServer.text(row, "userId").equals(BackendServer.text(req.body(), "EntityJSON"))));
        server.on("Post/AppGetMyFollowsList", e::myReplies);
        server.on("Post/queryDetails", e::threadDetails);
        server.on("Follows/AppGetList", e::replies);
        server.on("Bar/queryDetails", e::barDetails);
        server.on("Bar/isFocusBar", e::isFollowed);
        server.on("Bar/MyFocusBarAppGetList", e::followedBars);
        server.on("PostAdd/FocusBar", e::toggleFollow);
        server.on("PostAdd/savePost", e::saveThread);
        server.on("PostAdd/saveFollows", e::saveReply);
    }

    private static JsonObject ok(JsonElement data) {
        return BackendServer.status(200, data, "ok");
    }

    private static long number(JsonObject obj, String key) {
        try {
            return Long.parseLong(BackendServer.text(obj, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDateTime time(JsonObject row, String column) {
        LocalDateTime t = BackendServer.parseDate(BackendServer.text(row, column));
        return t == null ? LocalDateTime.MIN : t;
    }

    private static Set<String> codes(String csv) {
        Set<String> set = new HashSet<>();
        for (String code : csv.split(",")) {
            if (!code.trim().isEmpty()) {
                set.add(code.trim());
            }
        }
        return set;
    }

    private static boolean intersects(Set<String> a, Set<String> b) {
        for (String s : a) {
            if (b.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One page of rows, oldest first (ascending) or newest first by column. State 1 takes the rows
     * past the cursor (later ones when ascending, older ones otherwise); state 0 the first page, or
     * for a newest-first list with a cursor the rows newer than it.
     */
    private JsonArray page(String table, Predicate<JsonObject> keep, String column, boolean ascending, JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.select(table, keep)) {
            rows.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> order = Comparator.comparing(row -> time(row, column));
        rows.sort(ascending ? order : order.reversed());
        LocalDateTime cursor = BackendServer.parseDate(BackendServer.text(body, "datetime"));
        boolean more = number(body, "state") == 1;
        long size = number(body, "pagesize") > 0 ? number(body, "pagesize") : 50;
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (cursor != null) {
                LocalDateTime t = time(row, column);
                boolean inPage = ascending ? !more || t.isAfter(cursor) : more ? t.isBefore(cursor) : t.isAfter(cursor);
                if (!inPage) {
                    continue;
                }
            }
            if (out.size() < size) {
                out.add(row);
            }
        }
        return out;
    }

    // --- Categories and tags -------------------------------------------------------------------

    /** POST {categoryTableAfterDate, tagTableAfterDate} -> {Categories, Tags} changed after the dates. */
    private JsonObject config(BackendServer.Request req) {
        JsonObject reply = BackendServer.ok(null);
        reply.add("Categories", server.changedRows("ForumCategories", "updateTime", req.body(), "categoryTableAfterDate", row -> true));
        reply.add("Tags", server.changedRows("ForumTags", "updateTime", req.body(), "tagTableAfterDate", row -> true));
        return reply;
    }

    // --- Threads -------------------------------------------------------------------------------

    /** POST {state, pagesize}: the hottest threads (heat, then post time); there is no second page. */
    private JsonObject hotList(BackendServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.select("Threads", row -> true)) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get("heat") == null ? 0 : row.get("heat").getAsDouble())
                .thenComparing(row -> time(row, "postTime")).reversed());
        JsonArray out = new JsonArray();
        long size = number(req.body(), "pagesize") > 0 ? number(req.body(), "pagesize") : 100;
        for (JsonObject row : rows) {
            if (number(req.body(), "state") == 0 && out.size() < size) {
                out.add(row);
            }
        }
        return ok(out);
    }

    /** POST {state, datetime, pagesize}: the threads passing keep, newest first. */
    private JsonObject threadPage(BackendServer.Request req, Predicate<JsonObject> keep) {
        return ok(page("Threads", keep, "postTime", false, req.body()));
    }

    /**
     * POST {..., EntityJSON: "{baseTags, filterTags}"}: the threads carrying one of the category's
     * tags and, when a filter is chosen, one of the filter's tags.
     */
    private JsonObject byTags(BackendServer.Request req) {
        JsonObject entity = new JsonParser().parse(BackendServer.text(req.body(), "EntityJSON")).getAsJsonObject();
        Set<String> base = codes(BackendServer.text(entity, "baseTags"));
        Set<String> filter = codes(BackendServer.text(entity, "filterTags"));
        return threadPage(req, row -> {
            Set<String> tags = codes(BackendServer.text(row, "tags"));
            return intersects(tags, base) && (filter.isEmpty() || intersects(tags, filter));
        });
    }

    /** GET ?threadID=: the thread with its reply count, or status 404. */
    private JsonObject threadDetails(BackendServer.Request req) {
        JsonObject thread = server.findRow("Threads", "threadId", req.query("threadID"));
        if (thread == null) {
            return BackendServer.status(404, null, "no such thread");
        }
        return ok(thread.deepCopy());
    }

    /** POST ?mainThreadId= {state, datetime, pagesize}: the replies in floor order, later ones on the next page. */
    private JsonObject replies(BackendServer.Request req) {
        String id = req.query("mainThreadId");
        return ok(page("Follows", row -> BackendServer.text(row, "mainThreadId").equals(id), "postTime", true, req.body()));
    }

    /** POST {..., EntityJSON: userId}: the user's replies, newest first, each with its thread's title. */
    private JsonObject myReplies(BackendServer.Request req) {
        String userId = BackendServer.text(req.body(), "EntityJSON");
        JsonArray rows = page("Follows", row -> BackendServer.text(row, "userId").equals(userId), "postTime", false, req.body());
        for (JsonElement e : rows) {
            JsonObject thread = server.findRow("Threads", "threadId", BackendServer.text(e.getAsJsonObject(), "mainThreadId"));
            e.getAsJsonObject().addProperty("title", thread == null ? "" : BackendServer.text(thread, "title"));
        }
        return ok(rows);
    }

    // --- Bars ----------------------------------------------------------------------------------

    private boolean follows(String userId, String barId) {
        return server.select("BarFollows", row -> BackendServer.text(row, "UserID").equals(userId)
                && BackendServer.text(row, "BarID").equals(barId) && number(row, "Status") == 1).size() > 0;
    }

    /** A bar with its follower and thread counts. */
    private JsonObject barWithCounts(JsonObject bar) {
        String id = BackendServer.text(bar, "id");
        JsonObject copy = bar.deepCopy();
        copy.addProperty("follows", server.select("BarFollows", row -> BackendServer.text(row, "BarID").equals(id) && number(row, "Status") == 1).size());
        copy.addProperty("posts", server.select("Threads", row -> BackendServer.text(row, "barId").equals(id)).size());
        return copy;
    }

    /** GET ?id=: {barId, name, iconUrl, brief, follows, posts, tags, tagNames}, or status 404. */
    private JsonObject barDetails(BackendServer.Request req) {
        JsonObject bar = server.findRow("Bars", "id", req.query("id"));
        if (bar == null) {
            return BackendServer.status(404, null, "no such bar");
        }
        JsonObject data = barWithCounts(bar);
        data.addProperty("barId", BackendServer.text(bar, "id"));
        return ok(data);
    }

    /** POST {UserID, FocusBarID}: data 1 when the user follows the bar, else 0. */
    private JsonObject isFollowed(BackendServer.Request req) {
        return ok(new com.google.gson.JsonPrimitive(follows(BackendServer.text(req.body(), "UserID"),
                BackendServer.text(req.body(), "FocusBarID")) ? 1 : 0));
    }

    /** POST {FocusBarID} with tokenId: follows the bar, or stops following it; data 1 when now followed. */
    private JsonObject toggleFollow(BackendServer.Request req) {
        JsonObject user = server.userByToken(req.header("tokenId"));
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        String userId = BackendServer.text(user, "UserID");
        String barId = BackendServer.text(req.body(), "FocusBarID");
        if (server.findRow("Bars", "id", barId) == null) {
            return BackendServer.status(404, null, "no such bar");
        }
        boolean now = !follows(userId, barId);
        JsonObject row = null;
        for (JsonElement e : server.table("BarFollows")) {
            JsonObject r = e.getAsJsonObject();
            if (BackendServer.text(r, "UserID").equals(userId) && BackendServer.text(r, "BarID").equals(barId)) {
                row = r;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("UserID", Long.parseLong(userId));
            row.addProperty("BarID", Long.parseLong(barId));
            server.table("BarFollows").add(row);
        }
        row.addProperty("Status", now ? 1 : 0);
        row.addProperty("UpdateTime", BackendServer.now());
        return ok(new com.google.gson.JsonPrimitive(now ? 1 : 0));
    }

    /**
     * POST {state, datetime, pagesize, EntityJSON: userId} -> data {list, countUpdate}: the bars the
     * user follows (newest follow first, updateTime = when followed); countUpdate counts the follow
     * changes after the cursor of a first page, which tells the app to replace its cached list.
     */
    private JsonObject followedBars(BackendServer.Request req) {
        JsonObject body = req.body();
        String userId = BackendServer.text(body, "EntityJSON");
        JsonArray follows = page("BarFollows", row -> BackendServer.text(row, "UserID").equals(userId)
                && number(row, "Status") == 1, "UpdateTime", false, number(body, "state") == 1 ? body : withoutCursor(body));
        JsonArray list = new JsonArray();
        for (JsonElement e : follows) {
            JsonObject bar = server.findRow("Bars", "id", BackendServer.text(e.getAsJsonObject(), "BarID"));
            if (bar != null) {
                JsonObject row = barWithCounts(bar);
                row.remove("tagNames"); // not a column of the app's Bar table
                row.addProperty("updateTime", BackendServer.text(e.getAsJsonObject(), "UpdateTime"));
                list.add(row);
            }
        }
        int changes = 0;
        if (number(body, "state") == 0) {
            changes = server.changedRows("BarFollows", "UpdateTime", body, "datetime",
                    row -> BackendServer.text(row, "UserID").equals(userId)).size();
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("countUpdate", changes);
        return ok(data);
    }

    private static JsonObject withoutCursor(JsonObject body) {
        JsonObject copy = body.deepCopy();
        copy.remove("datetime");
        return copy;
    }

    // --- Posting -------------------------------------------------------------------------------

    /** The tag names of a comma list of tag codes, in the same order. */
    private String tagNames(String tags) {
        List<String> names = new ArrayList<>();
        for (String code : tags.split(",")) {
            JsonObject tag = server.findRow("ForumTags", "code", code.trim());
            if (tag != null) {
                names.add(BackendServer.text(tag, "name"));
            }
        }
        return String.join(",", names);
    }

    private long nextId(String table, String column, long first) {
        long max = first - 1;
        for (JsonElement e : server.table(table)) {
            max = Math.max(max, number(e.getAsJsonObject(), column));
        }
        return max + 1;
    }

    /** POST MainThreadItem {title, barId, tags, threadContent, imgUrlList} with tokenId: data = the new threadId. */
    private JsonObject saveThread(BackendServer.Request req) {
        JsonObject user = server.userByToken(req.header("tokenId"));
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject body = req.body();
        if (BackendServer.text(body, "title").trim().isEmpty()) {
            return BackendServer.status(400, null, "title required");
        }
        JsonObject bar = server.findRow("Bars", "id", BackendServer.text(body, "barId"));
        JsonObject thread = new JsonObject();
        long id = nextId("Threads", "threadId", 1001);
        String tags = BackendServer.text(body, "tags");
        thread.addProperty("threadId", id);
        thread.addProperty("barId", bar == null ? -1 : number(bar, "id"));
        thread.addProperty("barName", bar == null ? "" : BackendServer.text(bar, "name"));
        thread.addProperty("title", BackendServer.text(body, "title"));
        thread.addProperty("threadContent", BackendServer.text(body, "threadContent"));
        thread.addProperty("imgUrlList", BackendServer.text(body, "imgUrlList"));
        thread.addProperty("userId", number(user, "UserID"));
        thread.addProperty("userName", BackendServer.text(user, "UserName"));
        thread.addProperty("userIconUrl", BackendServer.text(user, "HeadImg"));
        thread.addProperty("heat", 0);
        thread.addProperty("tags", tags);
        thread.addProperty("tagNames", tagNames(tags));
        thread.addProperty("follows", 0);
        thread.addProperty("postTime", BackendServer.now());
        thread.addProperty("updateTime", BackendServer.now());
        server.table("Threads").add(thread);
        return ok(new com.google.gson.JsonPrimitive(id));
    }

    /** POST FollowedThreadItem {mainThreadId, threadContent, imgUrlList} with tokenId: the reply gets the next floor. */
    private JsonObject saveReply(BackendServer.Request req) {
        JsonObject user = server.userByToken(req.header("tokenId"));
        if (user == null) {
            return BackendServer.tokenInvalid();
        }
        JsonObject body = req.body();
        JsonObject thread = server.findRow("Threads", "threadId", BackendServer.text(body, "mainThreadId"));
        if (thread == null) {
            return BackendServer.status(404, null, "no such thread");
        }
        String threadId = BackendServer.text(thread, "threadId");
        int replies = server.select("Follows", row -> BackendServer.text(row, "mainThreadId").equals(threadId)).size();
        JsonObject reply = new JsonObject();
        long id = nextId("Follows", "threadId", 5001);
        reply.addProperty("threadId", id);
        reply.addProperty("mainThreadId", number(thread, "threadId"));
        reply.addProperty("floor", replies + 2);
        reply.addProperty("userId", number(user, "UserID"));
        reply.addProperty("userName", BackendServer.text(user, "UserName"));
        reply.addProperty("userIconUrl", BackendServer.text(user, "HeadImg"));
        reply.addProperty("threadContent", BackendServer.text(body, "threadContent"));
        reply.addProperty("imgUrlList", BackendServer.text(body, "imgUrlList"));
        reply.add("comments", new JsonArray());
        reply.addProperty("postTime", BackendServer.now());
        server.table("Follows").add(reply);
        thread.addProperty("follows", replies + 1);
        thread.addProperty("updateTime", BackendServer.now());
        return ok(new com.google.gson.JsonPrimitive(id));
    }
}
