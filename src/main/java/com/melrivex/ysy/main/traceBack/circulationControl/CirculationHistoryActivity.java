/*
 * Lists this company's sale records on a pull-to-refresh page whose rows are cached in the
 * per-user ViewSale table, with SaleID as the key field and LastDatetime as the time-line field.
 * The base class calls fetchPage to request a page from CirculationInfo/Gets and loadRows to parse
 * and store the reply. SaleEntityAdapter draws each row. Tapping a row opens
 * AddEditCirculationRecordActivity in edit mode for that record.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.View_SaleEntity;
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
 * 查询销售记录
 */
public class CirculationHistoryActivity extends BasePullToRefreshActivity<View_SaleEntity>
        implements PageLoader<View_SaleEntity> {
    private String companyId;

    @Override
    protected void handleBack() {
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyId = PrefsUtils.getString2("CompanyID");
        // The user id is read only to name the per-user local table.
        long localUserId = PrefsUtils.getLong2("UserID");

        // The table name, key field and time-line field set here are the values that fetchPage and
        // loadRows later read back from config.
        PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(
                PullToRefreshBase.Mode.PULL_FROM_START,
                "ViewSale" + localUserId,
                "SaleID", "LastDatetime",
                false, View_SaleEntity.class);

        addPage(config, new SaleEntityAdapter(this), this);
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<View_SaleEntity> adapter,
                            int position) {
        // Passes only the SaleID; the edit screen reloads the full record from the local table.
        // The screen is started for a result with request code 0.
        Intent intent = new Intent(context2, AddEditCirculationRecordActivity.class);
        intent.putExtra("KeyID", adapter.getItem(position).getSaleID());
        intent.putExtra("isEditMode", true);
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    // 需要重写的加载方法
    @Override
    public void fetchPage(PullToRefreshFragmentConfig config, boolean startOver, int size,
                          String updateTime, JsonResponseCallback callback) {
        // Sends the company id plus the page's last update time under the time-line field name. On
        // a JSONException only the stack trace is printed and no request is made.
        try {
            JSONObject obj = new JSONObject();
            obj.put("CompanyID", companyId);
            obj.put(config.getTimeLineField(), updateTime);
            ApiRequests.requestPagedList(size, startOver, obj, "CirculationInfo/Gets", callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 需要重写的解析方法
    @Override
    public ArrayList<View_SaleEntity> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
                                               JSONObject response, boolean isRefresh, int size) {
        // Returns null when the response has no "List". A refresh writes to the local table,
        // trimmed to size rows; a later page is added to it, so each listed record can be opened.
        ArrayList<View_SaleEntity> dataList = null;
        JSONArray jArray = response.optJSONArray("List");
        if (jArray != null) {
            String array = jArray.toString();
            // SaleListTypeToken carries the generic list type that Gson needs to build
            // View_SaleEntity objects from the array text.
            dataList = JsonUtil.fromJson(array, new SaleListTypeToken(this));
            if (isRefresh) DaoUtil.insertListTrimmed(dao, dataList, config.getTableName(),
                    config.getKeyField(), config.getTimeLineField(), size);
            else DaoUtil.insertList(dao, dataList, config.getTableName());
        }
        return dataList;
    }
}
