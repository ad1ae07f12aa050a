/*
 * Shows the paged list of reports fetched through ReportApi, with filters whose options come from
 * the local code table. fetchPage requests a page using the token and current filters, and
 * loadRows turns the response's data.rows array into JsonObjects. A filter change clears the page
 * and refreshes. Tapping a row opens AddEditDiseaseReportActivity in edit mode for that report's
 * Key_ID.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.FilterListActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 疫病上报历史界面
 */
public class DiseaseReportHistoryActivity extends FilterListActivity<JsonObject> implements PageLoader<JsonObject> {

    private String tokenId;
    private String typeFilter;
    private String stateFilter;
    private SqliteDAO dao;


    @Override
    public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao, org.json.JSONObject r, boolean refresh, int currentPage) {
        org.json.JSONObject data = r.optJSONObject("data");

        // Returns null, not an empty list, when data or data.rows is missing.
        if (data == null || data.optJSONArray("rows") == null) {
            return null;
        } else {
            String rows = data.optJSONArray("rows").toString();
            // The TypeToken subclass tells Gson to build an ArrayList of JsonObject from the rows
            // array.
            return JsonUtil.fromJson(rows, new DiseaseReportListType(this));
        }
    }

    @Override
    protected void handleBack() {
        leftButton.performClick();
    }

    @Override
    protected void onFilterChanged(int type, String selectedKey) {
        // Filter index 0 sets typeFilter and index 1 sets stateFilter. Any other index changes
        // neither but still resets and refreshes the list.
        if (0 == type) {
            typeFilter = selectedKey;
        }
        if (1 == type) {
            stateFilter = selectedKey;
        }

        // The current page is cleared before refreshing, so the next fetch starts again under the
        // new filter values.
        clearCurrentPage();
        setListRefreshing(true);
    }

    @Override
    public void onRefresh(PullToRefreshListView listView) {
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<JsonObject> adapter, int position) {
        JsonObject data = adapter.getItem(position);
        try {
            String keyId = data.get("Key_ID").getAsString();
            Intent i = new Intent(context2, AddEditDiseaseReportActivity.class);
            // Key_ID arrives as a string and is parsed to long. A missing key or a non-numeric
            // value throws and ends up in the catch below.
            i.putExtra("KeyID", Long.parseLong(keyId));
            i.putExtra("isEditMode", true);
            startActivityForResult(i, 0);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } catch (Exception e) {
            Log.v("detail", "viewDetail Error" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean auto, int currentPage, String key, JsonResponseCallback cb) {
        // The state and type filters are passed as they are, so they stay null until the user
        // first picks a filter.
        ReportApi.getReportedPage(currentPage, 1, auto, key, tokenId, stateFilter, typeFilter, cb);
    }

    /**
     * Returns display label mapped to a SQL condition for each code starting with codeValue. A
     * positive position also requires that exact id length. For example, ("0107", 6) keeps only
     * 6-character ids under 0107, each mapped to CB_ReportedTypeCord = 'id'.
     */
    private LinkedHashMap<String, String> loadOptions(String codeValue, int position) {
        LinkedHashMap<String, String> options = new LinkedHashMap<>();
        StringBuffer sb = new StringBuffer();
        sb.append("select ").append("C_ID").append(", ").append("C_Name").append(" from ").append("cb_code_name").append(" where ").append("C_ID").append(" like '").append(codeValue).append("%'");
        if (position > 0) {
            sb.append(" and length(").append("C_ID").append(") = ").append(position);
        }
        Cursor cursor = dao.excuteRawSql(sb.toString(), null);
        /**
         *如果为全部，筛选字段为''
         */
        options.put("全部", "");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            options.put(cursor.getString(1), "CB_ReportedTypeCord = '" + cursor.getString(0) + "'");
        }

        cursor.close();

        return options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = SqliteDAO.getInstance();
        // dao is set before loadOptions runs, because loadOptions queries through it.
        tokenId = PrefsUtils.getString2("TokenID");
        //查询上报类型
        LinkedHashMap<String, String> reportType = loadOptions("0107", 6);
        LinkedHashMap<String, String> orderByLabel = new LinkedHashMap<>();
        // These values are sort directions rather than SQL conditions.
        orderByLabel.put("最新发布", "DESC");
        orderByLabel.put("最早发布", "ASC");

        setupFilters(3, new LinkedHashMap[]{reportType, orderByLabel});
        // Pull-to-refresh is enabled only from the start of the list.
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START, "Key_ID", "Update_Time", JsonObject.class);
        leftButton.setOnClickListener(new DiseaseReportBackListener(this));
        addPage(config, new DiseaseReportAdapter(this), this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
