/*
 * Lists medicine-use records as a pull-to-refresh, paged list backed by both the server and a
 * per-user local table. onCreate reads the user and company IDs from preferences and builds the
 * page config. fetchPage sends a paged request filtered to IOType "O". loadRows parses the "List"
 * array and caches the first page in SQLite. Tapping a row opens AddEditMedicineUseRecordActivity
 * in edit mode for that record.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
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

/**
 * APTS 用药历史记录列表活动。
 */
public class MedicineUseHistoryActivity extends BasePullToRefreshActivity<Tu_MedicinesEntity>
        implements PageLoader<Tu_MedicinesEntity> {

    /**
     * Both IDs are read in onCreate; fetchPage relies on companyId being set there first.
     */
    private String companyId;
    private long userId;

    @Override
    public ArrayList<Tu_MedicinesEntity> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                                  org.json.JSONObject json, boolean isFirstPage, int pageIndex) {
        // optJSONArray returns null when "List" is missing or not an array, so the method then
        // returns null rather than an empty list.
        org.json.JSONArray array = json.optJSONArray("List");
        ArrayList<Tu_MedicinesEntity> entities = null;
        if (array != null) {
            entities = JsonUtil.fromJson(array.toString(), new MedicineListTypeToken(this));
            // Only the first page is written to the local table, using the config's key and
            // timeline fields and the page index.
            if (isFirstPage) {
                DaoUtil.insertListTrimmed(dao, entities, config.getTableName(), config.getKeyField(),
                        config.getTimeLineField(), pageIndex);
            }
        }
        return entities;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<Tu_MedicinesEntity> adapter, int position) {
        // 编辑所选历史投放记录。
        Intent intent = new Intent(context2, AddEditMedicineUseRecordActivity.class);
        // Only the KeyID is passed; the edit screen loads the full record itself.
        intent.putExtra("KeyID", adapter.getItem(position).getKeyID());
        intent.putExtra("isEditMode", true); // 编辑投放记录。
        // The edit screen is started for a result with request code 0.
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean isFirstPage, int pageIndex,
                          String startDate, JsonResponseCallback callback) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("CompanyID", companyId); // 公司ID
            // "O" selects the same records that the local selection UPPER(IOType) = 'O' in
            // onCreate filters.
            obj.put("IOType", "O"); // 投入品IO类型
            // The timeline field name comes from the config ("LastDatetime" here) and is paired
            // with startDate.
            obj.put(config.getTimeLineField(), startDate);
            ApiRequests.requestPagedList(pageIndex, isFirstPage, obj, "aptsMedicines/Gets", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity is set up before the preference values are read.
        super.setupActivity(savedInstanceState, false);
        userId = PrefsUtils.getLong2("UserID");
        companyId = PrefsUtils.getString2("CompanyID");

        // The local table name is per user: userId 42 gives "TuMedicines42". Rows are keyed by
        // KeyID and ordered by LastDatetime.
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(Mode.PULL_FROM_START,
                "TuMedicines" + userId, "KeyID", "LastDatetime",
                false, Tu_MedicinesEntity.class);
        config.setSelection("UPPER(IOType) = 'O'"); // 投入品IO类型。

        MedicineUseHistoryAdapter adapter = new MedicineUseHistoryAdapter(this);
        // The activity serves as its own PageLoader for this page.
        addPage(config, adapter, this);
    }
}
