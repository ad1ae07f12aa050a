/*
 * Shows the user's diagnosis records in pull-to-refresh tabs, each backed by its own SQLite cache
 * table. onCreate builds one page config for each entry of the action_bar_list array and names its
 * table through tableName. It then shows either only the tab picked by the "index" extra, or pages
 * built with three separate adapters. fetchPage builds a list request filtered by organisation,
 * user and a state chosen from the table name, and loadRows turns the returned DataList into rows
 * and refreshes the cache. Tapping a row opens the detail screen with that row's key and state.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.FishDiagnosisEntity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.UserSession;

import java.util.ArrayList;

public class DiagnosisHistoryActivity extends BasePullToRefreshActivity<JsonObject> implements PageLoader<JsonObject> {

    /**
     * Stays 0 until onCreate reads "UserID"; it is the suffix of every table name.
     */
    private long userId = 0L;
    private String orgId;
    private String userNo;
    /**
     * 1 for a company account and 0 otherwise; sent as IsExpert.
     */
    private int expertFlag;
    /**
     * Set from the "index" extra; only used in single-page mode and in onItemClick.
     */
    private int tabIndex = 0;

    /**
     * For userId 42, index 1 gives "FishDiagnosis_PROCESSED_42"; any index other than 0 to 2 gives
     * null.
     */
    private String tableName(int index) {
        String tableName = null;
        switch (index) {
        case 0:
            tableName = "FishDiagnosis_ALL_" + userId;
            break;
        case 1:
            tableName = "FishDiagnosis_PROCESSED_" + userId;
            break;
        case 2:
            tableName = "FishDiagnosis_PROCESSING_" + userId;
            break;
        }

        return tableName;
    }

    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
            org.json.JSONObject json, boolean saveToDb, int maxRow) {
        org.json.JSONArray jsonArray = json.optJSONArray("DataList");
        int deleted = json.optInt("DeletedCount");
        int updated = json.optInt("UpdatedCount");
        ArrayList<JsonObject> rows = null;
        // Without a DataList the method returns null and leaves the cache untouched.
        if (jsonArray != null) {
            rows = JsonUtil.fromJson(jsonArray.toString(), new DiagnosisHistoryTypeToken(
                    this));
            // Any update or deletion reported by the server clears the whole cached table;
            // otherwise, when saving, the table is trimmed using the incoming row count and
            // maxRow.
            if (updated > 0 || deleted > 0) {
                dao.deleteAll(config.getTableName());
            } else if (saveToDb) {
                int epsiode = rows.size();
                DaoUtil.trimTable(dao, epsiode, config.getTableName(), config.getKeyField(),
                        config.getTimeLineField(), maxRow);
            }
            // Rows are inserted only when saveToDb is set, after the clear or trim above.
            if (saveToDb) {
                for (JsonObject row : rows) {
                    dao.insertCVIntoTableSelective(config.getTableName(),
                            JsonContentValues.gsonToContentValuesFiltered(row, new String[] { "KevinRowNum" },
                                    new String[] { "AddDateTime", "ApplyDate", "IllnessDate",
                                            "LastDateTime", "ReportDate", "WebDealDate" }));
                }
            }
        }
        return rows;
    }

    @Override
    protected void handleBack() {
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PrefsUtils.getLong2("UserID");
        orgId = PrefsUtils.getString2("OrgID");
        userNo = PrefsUtils.getString2("UserNO");
        expertFlag = UserSession.isCompanyAccount() ? 1 : 0;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        ArrayList<PullToRefreshFragmentConfig> configs = new ArrayList<PullToRefreshFragmentConfig>();
        String[] actionBarList = getResources().getStringArray(R.array.action_bar_list);
        for (int i = 0; i < actionBarList.length; i++) {
            PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                    PullToRefreshBase.Mode.PULL_FROM_START, tableName(i), "KeyID", "TimeLine",
                    false, JsonObject.class);
            config.setTitle(actionBarList[i]);
            configs.add(config);
        }

        if (bundle != null) {
            // A missing "index" falls back to the first tab.
            tabIndex = bundle.getInt("index", 0);
            addPage(configs.get(tabIndex), new DiagnosisListAdapter(this), this);
        } else {
            // Each page gets its own adapter instance.
            ArrayList<WeakActivityListAdapter<JsonObject>> adapters = new ArrayList<WeakActivityListAdapter<JsonObject>>();
            adapters.add(new DiagnosisListAdapter(this));
            adapters.add(new DiagnosisListAdapter(this));
            adapters.add(new DiagnosisListAdapter(this));
            addPages(configs, adapters, this);
        }

    }

    @Override
    public void onTabChanged() {
    }

    @Override
    public void onItemClick(View view,
            WeakActivityListAdapter<JsonObject> mAdapter, int position) {
        JsonObject item = mAdapter.getItem(position);
        String keyID = JsonUtil.getString(item, getCurrentConfig().getKeyField());
        int state = JsonUtil.getInt(item, "IState");

        Bundle bundle = new Bundle();
        bundle.putString("keyID", keyID);
        bundle.putInt("state", state);
        // curTitle comes from currentIndex when menuItems is null, and from tabIndex otherwise.
        bundle.putInt("curTitle", menuItems == null ? currentIndex : tabIndex);
        ActivityLauncher.startClassForResultWithExtras(this, FishDiagnosisViewDetailActivity.class, bundle, 0);

    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean replace, int pageSize,
            String timeLine, JsonResponseCallback callback) {
        FishDiagnosisEntity entity = new FishDiagnosisEntity();
        entity.setCompanyID(orgId);
        entity.setIsExpert(expertFlag);
        entity.setWebDealPerson(userNo);
        // The timeLine string is parsed to millis and sent as LastDateTime.
        entity.setLastDateTime(DateUtil.parseFullMillis(timeLine));
        // The table name picks the state: the PROCESSING table sends 2, the PROCESSED table sends
        // 3, and any other table, such as ALL, sends 23.
        if (("FishDiagnosis_PROCESSING_" + userId).equals(config.getTableName())) {
            entity.setIState(2);
        } else if (("FishDiagnosis_PROCESSED_" + userId).equals(config.getTableName())) {
            entity.setIState(3);
        } else {
            entity.setIState(23);
        }
        DiagnosisApi.getDiagnosisList(replace, pageSize, callback, entity);
    }
}
