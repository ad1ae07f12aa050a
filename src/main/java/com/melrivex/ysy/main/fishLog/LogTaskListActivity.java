/*
 * Shows the user's log tasks in a pull-to-refresh page. Its config uses Task_ID as the key and
 * Task_ModifyTime as the time-line field but names no table. loadRows only parses the data array
 * and writes nothing to the local database. fetchPage ignores the paging arguments and always
 * requests the task list with the stored token.
 */
package com.melrivex.ysy.main.fishLog;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志任务列表
 */
public class LogTaskListActivity extends BasePullToRefreshActivity<JsonObject>
        implements PageLoader<JsonObject> {

    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.PULL_FROM_START, "Task_ID",
                "Task_ModifyTime", JsonObject.class);
        token = PrefsUtils.getString2("TokenID");
        addPage(config, new LogTaskListAdapter(this), this);
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                          JSONObject src, boolean isPullFromStart,
                                          int lastRow) {
        // Returns null when the response has no data array.
        JSONArray array = src.optJSONArray("data");
        if (array != null) {
            return JsonUtil.fromJson(array.toString(),
                    new LogTaskListType(this));
        }
        return null;
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config,
                          boolean isPullFromStart, int lastRow, String lastTime,
                          JsonResponseCallback callback) {
        // lastRow, isPullFromStart and lastTime are not passed on, so every fetch asks for the
        // same list.
        FspApi.getTasks(token, callback);
    }
}
