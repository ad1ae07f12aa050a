/*
 * Lists the user's work logs in a pull-to-refresh page and opens a detail screen when a row is
 * tapped. The page config uses the per-user table FSPLog plus the user ID, with KeyID as the key
 * and AddDate as the time-line field. fetchPage sends FspApi.getLogs a JSON body holding the user
 * number, a fixed project ID and the last time-line value. loadRows parses the response's List
 * array and caches it only on a pull from the start.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的日志历史记录列表
 */
public class LogHistoryActivity extends
        BasePullToRefreshActivity<JsonObject> implements
        PageLoader<JsonObject> {

    private long userId;
    /**
     * 用户编号，作为请求参数AddID
     */
    private String userNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PrefsUtils.getLong2("UserID");
        userNo = PrefsUtils.getString2("UserNO");
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.PULL_FROM_START, "FSPLog" + userId,
                "KeyID", "AddDate", false, JsonObject.class);
        addPage(config, new LogListAdapter(this), this);
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                          JSONObject src, boolean isPullFromStart,
                                          int lastRow) {
        // Rows sit under List here, not under data; without that array the result is null.
        JSONArray array = src.optJSONArray("List");
        if (array != null) {
            ArrayList<JsonObject> list = JsonUtil.fromJson(
                    array.toString(), new LogHistoryListType(this));
            // Only a pull from the start replaces the cached rows; the list parsed above is
            // returned in both cases.
            if (isPullFromStart) {
                DaoUtil.replaceJsonArrayTrimmed(dao, array,
                        config.getTableName(), config.getKeyField(),
                        config.getTimeLineField(), lastRow);
            }
            return list;
        }
        return null;
    }

    @Override
    public void onItemClick(View view,
                            WeakActivityListAdapter<JsonObject> adapter, int position) {
        Intent intent = new Intent(context2, LogViewDetailActivity.class);
        intent.putExtra("keyID", JsonUtil.getString(
                adapter.getItem(position), "KeyID"));
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config,
                          boolean isPullFromStart, int lastRow, String lastTime,
                          JsonResponseCallback callback) {
        try {
            JSONObject obj = new JSONObject();
            // The casts select JSONObject.put(String, Object). With that overload a null value
            // removes the key, so a missing user number or time leaves that field out of the body.
            obj.put("AddID", (Object) userNo);
            obj.put("ProjectID", (Object) "FJYPT");
            // The key comes from the config's time-line field, which is AddDate for this page.
            obj.put(config.getTimeLineField(), (Object) lastTime);
            FspApi.getLogs(lastRow, isPullFromStart, obj.toString(), callback);
        } catch (JSONException e) {
            // An error while building the body goes to the same callback as a failed request, so
            // the page receives it the usual way.
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }
}
