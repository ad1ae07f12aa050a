/*
 * Lists the user's seed take-out records, IOType O, as a pull-to-refresh page backed by the server
 * and a local table. fetchPage asks aptsSeed/Gets for a page from the last timeline mark. loadRows
 * parses the returned List and, on refresh only, stores it in the ViewSeed table for this user.
 * onCreate registers this class as the page loader with a filter on that table, and tapping a row
 * opens AddEditFishSeedUseRecordActivity in edit mode for that SeedID.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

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

import org.json.JSONException;

public class FishSeedUseHistoryActivity extends BasePullToRefreshActivity<View_SeedEntity>
        implements PageLoader<View_SeedEntity> {
    private long userId;
    private String companyId;
    @Override
    public ArrayList<View_SeedEntity> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, org.json.JSONObject json, boolean isRefreshing, int limit) {
        org.json.JSONArray array = json.optJSONArray("List");
        // Null is returned when the response has no List array.
        ArrayList<View_SeedEntity> list = null;
        if (array != null) {
            list = JsonUtil.fromJson(array.toString(), new SeedListTypeToken(this));
            // Only refreshes are written to the local table, passing the key and timeline fields
            // and limit; later pages are returned without being stored.
            if (isRefreshing) {
                DaoUtil.insertListTrimmed(dao, list, config.getTableName(), config.getKeyField(), config.getTimeLineField(), limit);
            }
        }
        return list;
    }

    @Override
    public void onItemClick(View v, WeakActivityListAdapter<View_SeedEntity> adapter, int selection) {
        Intent intent = new Intent(context, AddEditFishSeedUseRecordActivity.class);
        View_SeedEntity entity = adapter.getItem(selection);
        intent.putExtra("KeyID", entity.getSeedID());
        intent.putExtra("isEditMode", true);
        // Request code 0; the edit screen returns RESULT_OK and, after a delete, HasRecordUpdated.
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean isRefreshing, int offset, String lastMark, JsonResponseCallback callback) {
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("CompanyID", companyId);
            params.put("IOType", "O");
            // lastMark is sent under the timeline field of the config, LastDatetime.
            params.put(config.getTimeLineField(), lastMark);
            ApiRequests.requestPagedList(offset, isRefreshing, params, "aptsSeed/Gets", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read before the config is built, because the table name and fetchPage
        // depend on them.
        userId = PrefsUtils.getLong2("UserID");
        companyId = PrefsUtils.getString2("CompanyID");
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START,
                "ViewSeed" + userId, "SeedID", "LastDatetime", false, View_SeedEntity.class);
        // Local rows are filtered, ignoring case, to IOType O, the type the edit screen writes.
        config.setSelection("UPPER(IOType) = 'O'");
        addPage(config, new FishSeedItemAdapter(this), this);
    }
}
