package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumableOriginHistoryActivity extends BasePullToRefreshActivity<ConsumableInfoEntity> implements PageLoader<ConsumableInfoEntity> {
    private long userId;
    private String companyId;

    @Override
    public ArrayList<ConsumableInfoEntity> loadRows(PullToRefreshFragmentConfig config,
                                                    SqliteDAO dao, JSONObject resJson, boolean saveDB, int maxRows) {
        // Returns null when the response has no List array; otherwise saving passes the config's
        // table, key and timeline fields and maxRows to DaoUtil.
        ArrayList<ConsumableInfoEntity> rows = null;
        JSONArray rowsJson = resJson.optJSONArray("List");
        if (rowsJson != null) {
            rows = JsonUtil.fromJson(rowsJson.toString(),
                    new ConsumableInfoListTypeToken(this));
            if (saveDB) {
                DaoUtil.insertListTrimmed(dao, rows, config.getTableName(),
                        config.getKeyField(), config.getTimeLineField(), maxRows);
            }
        }
        return rows;
    }

    @Override
    public void onItemClick(View v, WeakActivityListAdapter<ConsumableInfoEntity> hostAdapter, int pos) {
        // Opens the editor in edit mode for the tapped row's InputsID, with request code 0.
        Intent intent = new Intent(context2, AddEditConsumableOriginRecordActivity.class);
        intent.putExtra("KeyID", hostAdapter.getItem(pos).getInputsID());
        intent.putExtra("isEditMode", true);
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean noCache, int page, String lastTimeline,
                          JsonResponseCallback callback) {
        // The config's timeline field, LastDatetime here, carries lastTimeline. A JSONException is
        // only printed, and then no request is made and callback is never called.
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("CompanyID", (Object) companyId);
            parameters.put("IOType", (Object) "I");
            parameters.put(config.getTimeLineField(), (Object) lastTimeline);
            ApiRequests.requestPagedList(page, noCache, parameters,
                    "aptsInputsStatus/Gets", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, false);

        // Read before the config is built, since the table name includes the user ID and fetchPage
        // sends the company ID.
        userId = PrefsUtils.getLong2("UserID");
        companyId = PrefsUtils.getString2("CompanyID");

        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START,
                "ViewInputsStatus" + userId, "InputsID", "LastDatetime",
                false, ConsumableInfoEntity.class);
        // Locally cached rows are limited to IOType I, matching what fetchPage requests and what
        // the editor writes.
        config.setSelection("UPPER(IOType) = 'I'");
        addPage(config, new ConsumableOriginHistoryAdapter(this), this);
    }
}
