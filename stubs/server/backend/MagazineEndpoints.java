/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * The magazine (main/magazine, main/api/JournalApi). Store tables (seeded from
 * stubs/server/seed/magazine.json): Journals (one row per issue), JournalArticles (the contents
 * rows of each issue: TitleType 0 article, 1 header, 2 sub-header, in Sort order), SearchKeywords
 * ({searchKeyword, searchCount}, counted on every new search) and Bookmarks ({UserID, ArticlelID,
 * AddTime}). Every reply is {status, data, msg}; lists page by the last ArticlelID the app holds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class MagazineEndpoints {
    /** Rows per page of the keyword and bookmark lists. */
    static final int PAGE = 20;

    private final BackendServer server;

    private MagazineEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        MagazineEndpoints e = new MagazineEndpoints(server);
        e.makeCovers();
        server.on("JournalInfo/queryExistJournalYear", e::years);
        server.on("JournalInfo/queryListByYear", e::journalsOfYear);
        server.on("JournalArticle/queryListById", e::contents);
        server.on("JournalArticle/queryDetails", e::details);
        server.on("JournalArticle/checkBookmark", e::checkBookmark);
        server.on("JournalArticle/addBookmark", e::addBookmark);
        server.on("JournalArticle/queryBookmarkList", e::bookmarks);
        server.on("JournalArticle/deleteBookmark", e::deleteBookmarks);
        server.on("JournalArticle/queryTopKeywordList", e::topKeywords);
        server.on("JournalArticle/queryAssociativeKeywordList", e::associated);
        server.on("JournalArticle/queryListByKeyword", e::byKeyword);
    }

    /** A plain coloured picture per cover, served as files/coverImage/NAME. */
    private void makeCovers() {
        int i = 0;
        for (JsonElement row : server.table("Journals")) {
            String name = BackendServer.text(row.getAsJsonObject(), "CoverImage");
            BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor(0.1f * i++, 0.5f, 0.8f));
            g.fillRect(0, 0, 60, 80);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException ignored) {
                continue;
            }
            server.files.put("coverImage/" + name, png.toByteArray());
        }
    }

    private static JsonObject ok(JsonElement data) {
        return BackendServer.status(200, data, "ok");
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return data;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long id(JsonObject row) {
        return number(BackendServer.text(row, "ArticlelID"));
    }

    /** The article row with this id, or null. */
    private JsonObject article(long articleId) {
        for (JsonElement e : server.table("JournalArticles")) {
            if (id(e.getAsJsonObject()) == articleId && articleId > 0) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An article as the lists send it: id, title and author, without the text. */
    private static JsonObject brief(JsonObject article) {
        JsonObject out = new JsonObject();
        out.add("ArticlelID", article.get("ArticlelID"));
        out.add("Title", article.get("Title"));
        out.add("Author", article.get("Author"));
        return out;
    }

    /** The articles passing the filter, newest id first, after the cursor id when one is given. */
    private JsonArray articlePage(Predicate<JsonObject> keep, String cursor) {
        long after = cursor.trim().isEmpty() ? Long.MAX_VALUE : number(cursor);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.table("JournalArticles")) {
            JsonObject row = e.getAsJsonObject();
            if (id(row) > 0 && id(row) < after && keep.test(row)) {
                found.add(row);
            }
        }
        found.sort(Comparator.comparingLong(MagazineEndpoints::id).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject row : found.subList(0, Math.min(PAGE, found.size()))) {
            out.add(brief(row));
        }
        return out;
    }

    private boolean isUser(long userId) {
        return server.findRow("Users", "UserID", String.valueOf(userId)) != null;
    }

    private JsonObject findBookmark(long userId, long articleId) {
        for (JsonElement e : server.table("Bookmarks")) {
            JsonObject row = e.getAsJsonObject();
            if (number(BackendServer.text(row, "UserID")) == userId && id(row) == articleId) {
                return row;
            }
        }
        return null;
    }

    // --- journals ---------------------------------------------------------------------------------

    /** GET -> data.rows: [{Year}] of the years that have issues, newest first. */
    private JsonObject years(BackendServer.Request req) {
        Set<String> years = new TreeSet<>(Comparator.reverseOrder());
        for (JsonElement e : server.table("Journals")) {
            years.add(BackendServer.text(e.getAsJsonObject(), "Year"));
        }
        JsonArray out = new JsonArray();
        for (String year : years) {
            JsonObject row = new JsonObject();
            row.addProperty("Year", year);
            out.add(row);
        }
        return ok(rows(out));
    }

    /** GET ?year= -> data.rows: the issues of the year, latest issue first. */
    private JsonObject journalsOfYear(BackendServer.Request req) {
        String year = req.query("year").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.select("Journals", row -> year.equals(BackendServer.text(row, "Year")))) {
            found.add(e.getAsJsonObject());
        }
        found.sort(Comparator.comparingLong((JsonObject row) -> number(BackendServer.text(row, "Issues"))).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return ok(rows(out));
    }

    /** GET ?JournalID= -> data.rows: the contents in order, without the article texts. */
    private JsonObject contents(BackendServer.Request req) {
        String journal = req.query("JournalID").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.select("JournalArticles", row -> journal.equals(BackendServer.text(row, "JournalID")))) {
            JsonObject row = e.getAsJsonObject();
            row.remove("ArticleContent");
            found.add(row);
        }
        found.sort(Comparator.comparingLong(row -> number(BackendServer.text(row, "Sort"))));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return ok(rows(out));
    }

    /** GET ?ArticleID= -> data: the whole article; 404 when there is none. */
    private JsonObject details(BackendServer.Request req) {
        JsonObject article = article(number(req.query("ArticleID")));
        if (article == null) {
            return BackendServer.status(404, null, "article not found");
        }
        return ok(article.deepCopy());
    }

    // --- bookmarks --------------------------------------------------------------------------------

    /** GET ?user=&article= -> 200 with data 0 when bookmarked, 404 when not. */
    private JsonObject checkBookmark(BackendServer.Request req) {
        if (findBookmark(number(req.query("user")), number(req.query("article"))) == null) {
            return BackendServer.status(404, null, "not bookmarked");
        }
        return ok(new JsonPrimitive(0));
    }

    /**
     * GET ?user=&article=&status= : status 1 (bookmarked now) removes the bookmark, 0 adds it.
     * data is the new state: 0 bookmarked, 1 not.
     */
    private JsonObject addBookmark(BackendServer.Request req) {
        long user = number(req.query("user"));
        long articleId = number(req.query("article"));
        if (!isUser(user) || article(articleId) == null) {
            return BackendServer.status(400, null, "unknown user or article");
        }
        JsonObject bookmark = findBookmark(user, articleId);
        if ("1".equals(req.query("status").trim())) {
            server.table("Bookmarks").remove(bookmark);
            return ok(new JsonPrimitive(1));
        }
        if (bookmark == null) {
            bookmark = new JsonObject();
            bookmark.addProperty("UserID", user);
            bookmark.addProperty("ArticlelID", articleId);
            bookmark.addProperty("AddTime", BackendServer.now());
            server.table("Bookmarks").add(bookmark);
        }
        return ok(new JsonPrimitive(0));
    }

    /** GET ?user=[&id=] -> data: the user's bookmarked articles, a page after the id. */
    private JsonObject bookmarks(BackendServer.Request req) {
        long user = number(req.query("user"));
        Set<Long> marked = new HashSet<>();
        for (JsonElement e : server.table("Bookmarks")) {
            if (number(BackendServer.text(e.getAsJsonObject(), "UserID")) == user) {
                marked.add(id(e.getAsJsonObject()));
            }
        }
        return ok(articlePage(row -> marked.contains(id(row)), req.query("id")));
    }

    /** GET ?user=&articles=1,2 -> data: how many bookmarks were removed. */
    private JsonObject deleteBookmarks(BackendServer.Request req) {
        long user = number(req.query("user"));
        Set<Long> ids = new HashSet<>();
        for (String part : req.query("articles").split(",")) {
            ids.add(number(part));
        }
        int removed = 0;
        for (Iterator<JsonElement> it = server.table("Bookmarks").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (number(BackendServer.text(row, "UserID")) == user && ids.contains(id(row))) {
                it.remove();
                removed++;
            }
        }
        return ok(new JsonPrimitive(removed));
    }

    // --- search -----------------------------------------------------------------------------------

    /** GET -> data: the 10 most searched keywords. */
    private JsonObject topKeywords(BackendServer.Request req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.table("SearchKeywords")) {
            all.add(e.getAsJsonObject().deepCopy());
        }
        all.sort(Comparator.comparingLong((JsonObject row) -> number(BackendServer.text(row, "searchCount"))).reversed());
        JsonArray out = new JsonArray();
        all.subList(0, Math.min(10, all.size())).forEach(out::add);
        return ok(out);
    }

    /** GET ?keyword= -> data: [{ArticlelID, Title}] of up to 10 articles whose title holds it. */
    private JsonObject associated(BackendServer.Request req) {
        String keyword = req.query("keyword").trim();
        JsonArray out = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonElement e : articlePage(row -> BackendServer.text(row, "Title").contains(keyword), "")) {
                if (out.size() < 10) {
                    JsonObject row = e.getAsJsonObject();
                    row.remove("Author");
                    out.add(row);
                }
            }
        }
        return ok(out);
    }

    /**
     * GET ?keyword=[&id=] -> data: the articles whose title or author holds the keyword, a page
     * after the id. A first page counts the keyword for the hot list.
     */
    private JsonObject byKeyword(BackendServer.Request req) {
        String keyword = req.query("keyword").trim();
        if (keyword.isEmpty()) {
            return ok(new JsonArray());
        }
        if (req.query("id").trim().isEmpty()) {
            JsonObject counted = server.findRow("SearchKeywords", "searchKeyword", keyword);
            if (counted == null) {
                counted = new JsonObject();
                counted.addProperty("searchKeyword", keyword);
                counted.addProperty("searchCount", 0);
                server.table("SearchKeywords").add(counted);
            }
            counted.addProperty("searchCount", number(BackendServer.text(counted, "searchCount")) + 1);
        }
        return ok(articlePage(row -> BackendServer.text(row, "Title").contains(keyword)
                || BackendServer.text(row, "Author").contains(keyword), req.query("id")));
    }
}
