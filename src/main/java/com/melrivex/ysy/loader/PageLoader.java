/*
 * Generic contract where fetchPage delivers its result through a JsonResponseCallback and loadRows
 * builds an ArrayList of T from a JSONObject response, with SqliteDAO available.
 */
package com.melrivex.ysy.loader;

import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.JsonResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public interface PageLoader<T> {

    ArrayList<T> loadRows(PullToRefreshFragmentConfig config, SqliteDAO sqliteDAO, JSONObject response, boolean newQuery, int uid);

    void fetchPage(PullToRefreshFragmentConfig config, boolean newQuery, int uid, String key, JsonResponseCallback callback);
}
