/*
 * Shows the paged list of incoming medicine records. It uses pull-to-refresh and a per-user local
 * cache table. onCreate sets up one page whose cache is keyed by KeyID, ordered by LastDatetime,
 * and filtered to IOType 'I'. Its fetchPage and loadRows callbacks request the next page from the
 * server and parse the reply. Tapping a row opens AddEditMedicineOriginRecordActivity in edit mode
 * for that record's KeyID.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

public class MedicineOriginHistoryActivity extends BasePullToRefreshActivity<Tu_MedicinesEntity>
        implements PageLoader<Tu_MedicinesEntity> {
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, false);

        final long userID = PrefsUtils.getLong2("UserID");
        companyId = PrefsUtils.getString2("CompanyID");
        // The table name "TuMedicines" + userID must match the one
        // AddEditMedicineOriginRecordActivity deletes from after a successful delete.
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.PULL_FROM_START,
                "TuMedicines" + userID,
                "KeyID",
                "LastDatetime",
                false,
                Tu_MedicinesEntity.class);
        config.setSelection("UPPER(IOType) = 'I'");
        addPage(config, new MedicineOriginAdapter(this), this);
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<Tu_MedicinesEntity> adapter, int index) {
        Intent intent = new Intent(context2, AddEditMedicineOriginRecordActivity.class);
        intent.putExtra("KeyID", adapter.getItem(index).getKeyID());
        intent.putExtra("isEditMode", true);
        // Request code 0 is used. After a delete, the editor returns RESULT_OK with
        // HasRecordUpdated.
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean refresh, int pageSize, String lastDateTime, JsonResponseCallback callback) {
        try {
            org.json.JSONObject jsonData = new org.json.JSONObject();
            jsonData.put("CompanyID", (Object) companyId);
            jsonData.put("IOType", (Object) "I");
            jsonData.put(config.getTimeLineField(), (Object) lastDateTime);
            ApiRequests.requestPagedList(pageSize, refresh, jsonData, "aptsMedicines/Gets", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<Tu_MedicinesEntity> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, org.json.JSONObject response, boolean refresh, int pageSize) {
        org.json.JSONArray jsonlist = response.optJSONArray("List");
        ArrayList<Tu_MedicinesEntity> list = null;
        if (jsonlist != null) {
            list = JsonUtil.fromJson(jsonlist.toString(), new MedicineOriginListTypeToken(this));
            if (refresh) {
                DaoUtil.insertListTrimmed(dao, list, config.getTableName(), config
                        .getKeyField(), config.getTimeLineField(), pageSize);
            }
        }
        return list;
    }
}
