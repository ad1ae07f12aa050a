/*
 * Lists the current user's summaries in a pull-to-refresh page and opens one in the edit screen
 * when it is tapped. onCreate builds the page config from a per-user table name (FSPSummary plus
 * the user ID), with Summary_ID as the key and Summary_ModifyTime as the time-line field. It then
 * registers this activity as the PageLoader. fetchPage asks FspApi for rows, and loadRows turns
 * the response's data array into the list, refreshing the local table only on a pull from the
 * start.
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
import org.json.JSONObject;

/**
 * 总结历史列表页，点击条目进入编辑页
 */
public class ConclusionHistoryActivity extends
        BasePullToRefreshActivity<JsonObject> implements
        PageLoader<JsonObject> {

    private String token;
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PrefsUtils.getLong2("UserID");
        token = PrefsUtils.getString2("TokenID");
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.PULL_FROM_START, "FSPSummary" + userId,
                "Summary_ID", "Summary_ModifyTime", false, JsonObject.class);
        addPage(config, new ConclusionListAdapter(this), this);
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                          JSONObject src, boolean isPullFromStart,
                                          int lastRow) {
        // A response without a data array yields null rather than an empty list.
        JSONArray array = src.optJSONArray("data");
        if (array != null) {
            // Only a pull from the start rewrites the cached table, with lastRow passed on to
            // DaoUtil; loading older rows leaves the table as it is.
            if (isPullFromStart) {
                DaoUtil.replaceJsonArrayTrimmed(dao, array,
                        config.getTableName(), config.getKeyField(),
                        config.getTimeLineField(), lastRow);
            }
            return JsonUtil.fromJson(array.toString(),
                    new ConclusionHistoryListType(this));
        }
        return null;
    }

    @Override
    public void onItemClick(View view,
                            WeakActivityListAdapter<JsonObject> adapter, int position) {
        // The edit screen is started in edit mode for this row's Summary_ID, with request code 0.
        String id = JsonUtil.getString(adapter.getItem(position),
                "Summary_ID");
        Intent intent = new Intent(context2,
                ConclusionEditUploadActivity.class);
        intent.putExtra("keyID", id);
        intent.putExtra("isEditMode", true);
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config,
                          boolean isPullFromStart, int lastRow, String lastTime,
                          JsonResponseCallback callback) {
        FspApi.getSummaryList(lastRow, isPullFromStart, lastTime, token,
                callback);
    }
}
