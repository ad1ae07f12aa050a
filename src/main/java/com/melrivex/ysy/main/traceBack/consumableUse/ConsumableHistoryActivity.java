/*
 * Shows a paged pull-to-refresh list of consumable usage records, fetched from the server and
 * cached in a per-user local table. The base class calls fetchPage to request a page and loadRows
 * to parse it. Tapping a row opens AddEditConsumableRecordActivity in edit mode for that record.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumableHistoryActivity extends BasePullToRefreshActivity<ConsumableInfoEntity> implements PageLoader<ConsumableInfoEntity> {

    private long userId;
    private String companyId;

    @Override
    public ArrayList<ConsumableInfoEntity> loadRows(PullToRefreshFragmentConfig args, SqliteDAO sqliteDAO, JSONObject jsonObject, boolean keepExisting, int page) {
        JSONArray jsonArray = jsonObject.optJSONArray("List");
        ArrayList<ConsumableInfoEntity> consumables = null;
        if(jsonArray != null){
            consumables = JsonUtil.fromJson(jsonArray.toString(), new ConsumableListTypeToken(this));
            if(keepExisting)
                DaoUtil.insertListTrimmed(sqliteDAO, consumables, args.getTableName(), args.getKeyField(), args.getTimeLineField(), page);
        }
        return consumables;
    }

    @Override
    public void onItemClick(View view, WeakActivityListAdapter<ConsumableInfoEntity> adapter, int position) {
        ConsumableInfoEntity entity = adapter.getItem(position);
        // KeyID and isEditMode are the extras AddEditConsumableRecordActivity reads in onCreate.
        Intent intent = new Intent(context2, AddEditConsumableRecordActivity.class);
        intent.putExtra("KeyID", entity.getInputsID());
        intent.putExtra("isEditMode", true);
        ActivityLauncher.startIntentForResult(this, intent, 0);
    }

    @Override
    public void fetchPage(PullToRefreshFragmentConfig args, boolean isRefreshing, int page, String lastDate, JsonResponseCallback callback) {
        // Filters by company and usage type O, and sends lastDate under the configured time-line
        // field name. If building the body throws, the error is printed and no request is sent, so
        // callback is not invoked.
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CompanyID", companyId);
            jsonBody.put("IOType", "O");
            jsonBody.put(args.getTimeLineField(), lastDate);
            ApiRequests.requestPagedList(page, isRefreshing, jsonBody, "aptsInputsStatus/Gets", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, false);

        // The user id picks the table name ViewInputsStatus plus id, the same table the edit
        // screen deletes from after a removal.
        userId = PrefsUtils.getLong2("UserID");
        companyId = PrefsUtils.getString2("CompanyID");

        PullToRefreshFragmentConfig arguments = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START, "ViewInputsStatus"+ userId, "InputsID", "LastDatetime",
                false, ConsumableInfoEntity.class);
        // Limits cached rows to usage records, matching the IOType sent to the server.
        arguments.setSelection("UPPER(IOType) = 'O'");
        addPage(arguments, new ConsumableHistoryAdapter(this), this);
    }
}
