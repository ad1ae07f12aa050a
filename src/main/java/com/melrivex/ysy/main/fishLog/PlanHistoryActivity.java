/*
 * Pull-to-refresh list of the user's past plans. Each page comes from FspApi.getPlans with the
 * start index, sort order, search word and token; loadRows turns the reply's "data" array into
 * rows and, on a refresh, stores it in the per-user table "FSPPlan"+userId keyed by Plan_ID with
 * Plan_ModifyTime as its time field. Tapping a row opens PlanEditUploadActivity in edit mode.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.loader.PageLoader;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DaoUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PrefsUtils;

import java.util.ArrayList;

public class PlanHistoryActivity extends BasePullToRefreshActivity<JsonObject> implements PageLoader<JsonObject>{
	
	private String token;
	private long userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupActivity(savedInstanceState, false);
		userId=PrefsUtils.getLong2("UserID");
		token = PrefsUtils.getString2("TokenID");
		// The table name, key field and time field given here are what loadRows later reads
		// through conf.
		addPage(new PullToRefreshFragmentConfig(Mode.PULL_FROM_START, "FSPPlan"+userId,"Plan_ID","Plan_ModifyTime", false,JsonObject.class),
				new FishLogPlanAdapter(this), this);
	}
	
	@Override
	public ArrayList<JsonObject> loadRows(PullToRefreshFragmentConfig conf,SqliteDAO dao, org.json.JSONObject response, boolean isRefresh, int userID) {
		org.json.JSONArray dataArray = response.optJSONArray("data");
		// Stays null when the reply has no "data" array, so callers receive null rather than an
		// empty list.
		ArrayList<JsonObject> result=null;
		if (dataArray != null) {
			result = JsonUtil.fromJson(dataArray.toString(), new PlanHistoryListType(this));
			// Only a refresh writes to the local table; other pages are returned without being
			// stored.
			if (isRefresh) {
				DaoUtil.replaceJsonArrayTrimmed(dao, dataArray,
						conf.getTableName(), conf.getKeyField(),
						conf.getTimeLineField(), userID);
			}
		}
		return result;
	}
	
	@Override
	public void onItemClick(View view, WeakActivityListAdapter<JsonObject> adapter, int position){
		Intent intent = new Intent(context2,PlanEditUploadActivity.class);
		// The row's Plan_ID becomes the "keyID" extra that PlanEditUploadActivity reads as planId.
		intent.putExtra("keyID", JsonUtil.getString(adapter.getItem(position), "Plan_ID"));
		intent.putExtra("isEditMode", true);
		// The edit screen opens for a result with request code 0.
		ActivityLauncher.startIntentForResult(this, intent, 0);
	}

	@Override
	public void fetchPage(PullToRefreshFragmentConfig conf, boolean asc,int startIndex, String word, JsonResponseCallback callback) {
		FspApi.getPlans(startIndex, asc, word, token, callback);
	}
}
