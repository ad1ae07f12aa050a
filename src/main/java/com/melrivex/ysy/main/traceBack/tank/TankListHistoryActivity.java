/*
 * Paged pull-to-refresh list of the company's tanks, acting as its own PageLoader. onCreate passes
 * the add button and a page config on the per-user tank table, keyed by TankID with LastDatetime
 * as the timeline field. fetchPage posts the company id and the last timeline value to
 * aptsTank/Gets. loadRows turns the List array of each reply into entities and writes them into
 * that table. Tapping a row opens AddEditTankActivity in edit mode for that tank.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.TankInfoEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class TankListHistoryActivity extends BasePullToRefreshActivity<TankInfoEntity> implements PageLoader<TankInfoEntity> {

    /**
     * Set in onCreate and sent with every page request.
     */
    private String companyId;

    @Override
    public ArrayList<TankInfoEntity> loadRows(PullToRefreshFragmentConfig pullToRefreshFragmentConfig, SqliteDAO dao,
                                              org.json.JSONObject responseJson, boolean hasLoadedOnce, int offset) {
        // Stays null when the reply has no List array, so the caller gets null rather than an
        // empty list.
        ArrayList<TankInfoEntity> result = null;
        org.json.JSONArray tankJsonArray = responseJson.optJSONArray("List");
        if (tankJsonArray != null) {
            result = JsonUtil.fromJson(tankJsonArray.toString(), new TankListTypeToken(this));
            // Rows are stored in the table named by the config, tank plus the user id, before they
            // are returned.
            DaoUtil.insertList(dao, result, pullToRefreshFragmentConfig.getTableName());
        }
        return result;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<TankInfoEntity> adapter, int position) {
        Intent intent = new Intent(context2, AddEditTankActivity.class);
        intent.putExtra("KeyID", adapter.getItem(position).getTankID());
        intent.putExtra("isEditMode", true);
        // The KeyID and isEditMode extras are the ones AddEditTankActivity reads in onCreate; 0 is
        // the request code.
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig pullToRefreshFragmentConfig, boolean up, int offset, String lastTimeline, JsonResponseCallback callback) {
        // The up and offset arguments pass straight to requestPagedList. If building the body
        // throws, the stack trace is printed and no request is sent.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("CompanyID", (Object) companyId);
            // The key comes from the config (LastDatetime here). A null lastTimeline leaves the
            // key out, because JSONObject.put with a null value removes it.
            jsonObject.put(pullToRefreshFragmentConfig.getTimeLineField(), (Object) lastTimeline);
            ApiRequests.requestPagedList(offset, up, jsonObject, "aptsTank/Gets", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupActivity receives the add-button icon and its click listener.
        super.setupActivity(savedInstanceState, R.drawable.add_button_selector, new AddTankClickListener(this));

        long userId = PrefsUtils.getLong2("UserID");
        companyId = PrefsUtils.getString2("CompanyID");

        // Table name is tank plus the user id (tank7 for user 7), the same table
        // AddEditTankActivity.loadTankEntity reads.
        PullToRefreshFragmentConfig pageConfig = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START, "tank" + userId,
                "TankID", "LastDatetime", true, TankInfoEntity.class);

        addPage(pageConfig, new TankListAdapter(this), this);
    }
}
