/*
 * Calls the journal and article endpoints. Most methods are asynchronous GETs whose URLs are
 * joined by concatenation, two build a parameter map for getWithParams, and searchArticles waits
 * on RequestUtil.getSync and returns its result directly. Every other reply goes to the caller's
 * JsonResponseCallback. searchArticles parses the data array into AssociatedSearchResult objects
 * through a Gson type token.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.AssociatedSearchResult;
import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.RequestUtil;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class JournalApi extends ApiClient {

    /**
     * Waits on the calling thread until getSync returns. Any exception, from encoding, the request
     * or parsing, ends in the empty list, never a thrown error.
     */
    public static ArrayList<AssociatedSearchResult> searchArticles(String search) {
        ArrayList<AssociatedSearchResult> results = new ArrayList<>();
        try {
            // The keyword is encoded: raw Chinese text in the URL is refused.
            String url = BASE_URL + "/JournalArticle/queryAssociativeKeywordList?keyword="
                    + URLEncoder.encode(search, "UTF-8");
            org.json.JSONObject obj = RequestUtil.getSync(url);
            org.json.JSONArray array = obj.optJSONArray("data");
            // A reply without a data array keeps the empty list; a null reply throws and also ends
            // in the empty list.
            if (array != null) {
                results = JsonUtil.fromJson(array.toString(), new AssociatedSearchResultListType());
            }
        } catch (Exception ignored) {}

        return results;
    }

    /**
     * The int year is appended as plain digits; no body is sent.
     */
    public static void queryJournalsByYear(int year, JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalInfo/queryListByYear?year=" + year,
                responseCallback
        );
    }

    /**
     * checked travels as the status query parameter: user 3, article 8 and checked 1 give
     * ...addBookmark?user=3&article=8&status=1.
     */
    public static void addBookmark(long user, long article, int checked,
                                   JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalArticle/addBookmark?user=" + user + "&article=" + article + "&status=" +
                        checked, responseCallback);
    }

    public static void checkBookmark(long user, long article,
                                     JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalArticle/checkBookmark?user=" + user + "&article=" + article,
                responseCallback
        );
    }

    public static void queryArticleDetails(long id, JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalArticle/queryDetails?ArticleID=" + id,
                responseCallback
        );
    }

    /**
     * ids is appended to the articles parameter exactly as given, separators included.
     */
    public static void deleteBookmarks(long userId, String ids,
                                       JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalArticle/deleteBookmark?user=" + userId + "&articles=" + ids,
                responseCallback
        );
    }

    public static void queryExistJournalYears(JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalInfo/queryExistJournalYear",
                responseCallback
        );
    }

    /**
     * The id entry is added only when json is non-blank. The user entry is always UserSession's
     * current id, so callers cannot pick another user.
     */
    public static void queryBookmarkList(String json, JsonResponseCallback responseCallback) {
        HashMap<String, String> parmas = new HashMap<>();
        if (!StringUtil.isBlankOrNull(json)) {
            parmas.put("id", json);
        }
        parmas.put("user", String.valueOf(UserSession.getUserId()));
        getWithParams(
                BASE_URL + "JournalArticle/queryBookmarkList",
                parmas,
                responseCallback
        );
    }

    /**
     * No user is sent here; the keyword entry is put even when searchTxt is null or empty.
     */
    public static void queryArticlesByKeyword(String json,
                                              JsonResponseCallback responseCallback,
                                              String searchTxt) {
        HashMap<String, String> param = new HashMap<>();
        if (!StringUtil.isBlankOrNull(json)) {
            param.put("id", json);
        }
        param.put("keyword", searchTxt);
        getWithParams(
                BASE_URL + "JournalArticle/queryListByKeyword",
                param,
                responseCallback
        );
    }

    /**
     * The long id becomes the JournalID query parameter.
     */
    public static void queryArticlesByJournal(long journalId,
                                              JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalArticle/queryListById?JournalID=" + journalId,
                responseCallback
        );
    }

    public static void queryTopKeywords(JsonResponseCallback responseCallback) {
        get(
                BASE_URL + "JournalArticle/queryTopKeywordList",
                responseCallback
        );
    }
}
