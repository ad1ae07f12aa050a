package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.View_SeedEntity;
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

/**
 * 鱼路溯源 鱼苗溯源 历史记录
 */
public class FishSeedOriginHistoryActivity extends
        BasePullToRefreshActivity<View_SeedEntity> implements PageLoader<View_SeedEntity> {

    private long userId;
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PrefsUtils.getLong2("UserID");
        companyId = PrefsUtils.getString2("CompanyID");
        // The table ViewSeed plus user id, keyed by SeedID, is the same table the edit activity
        // deletes a row from after a successful delete.
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.PULL_FROM_START,
                "ViewSeed"+userId,
                "SeedID",
                "LastDatetime",
                false,
                View_SeedEntity.class);
        // Local rows are limited to IOType I, matching what the edit activity saves and what
        // fetchPage requests.
        config.setSelection("UPPER(IOType) = 'I'");
        addPage(config, new FishSeedOriginAdapter(this), this);
    }


    @Override
    public ArrayList<View_SeedEntity> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                               JSONObject json, boolean page1, int rowsPerPage) {
        ArrayList<View_SeedEntity> list = null;
        // A reply without a List array returns null rather than an empty list.
        JSONArray jsonArray = json.optJSONArray("List");
        if (jsonArray != null) {
            list = JsonUtil.fromJson(jsonArray.toString(), new SeedEntityListType(this));
            // Only the first page is stored locally, passing rowsPerPage to DaoUtil; later pages
            // are returned without being stored.
            if (page1) {
                DaoUtil.insertListTrimmed(dao, list, config.getTableName(), config.getKeyField(), config.getTimeLineField(), rowsPerPage);
            }
        }
        return list;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<View_SeedEntity> adapter, int position) {
        //鱼路溯源 点击鱼苗接收记录（点列表记录直接跳到详情）
        Intent intent = new Intent(context2,AddEditFishSeedOriginRecordActivity.class);
        // KeyID and isEditMode are the extras the edit activity reads in onCreate; request code 0.
        intent.putExtra("KeyID",adapter.getItem(position).getSeedID());
        intent.putExtra("isEditMode",true);
        ActivityLauncher.startIntentForResult(this,intent,0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean isNextPage,
                          int pageIndex,String timeLine, JsonResponseCallback callback) {
        try {
            JSONObject condition = new JSONObject();
            condition.put("CompanyID",companyId);
            condition.put("IOType","I");
            // The timeline value goes under the config's timeline field name, LastDatetime.
            condition.put(config.getTimeLineField(),timeLine);
            ApiRequests.requestPagedList(pageIndex, isNextPage, condition, "aptsSeed/Gets", callback);
        } catch (JSONException e) {
            // If building the condition fails, no request is sent and the callback is not called.
            e.printStackTrace();
        }
    }
}
