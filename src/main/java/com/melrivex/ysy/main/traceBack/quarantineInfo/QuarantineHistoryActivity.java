/*
 * Shows the company's quarantine records as a pull-to-refresh list backed by a per-user SQLite
 * table, and opens a record for editing when it is tapped. onCreate reads the user and company
 * from preferences and registers one page. Its config, the QuarantineAdapter and this activity as
 * PageLoader drive that page. fetchPage posts each page query, loadRows parses the reply and
 * caches refreshed pages, and onItemClick passes the tapped record's ID to
 * AddEditQuarantineRecordActivity.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.PullToRefreshFragmentConfig;
import com.melrivex.ysy.bean.Tb_QuarantinrEntity;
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
 * 检疫申报列表
 */
public class QuarantineHistoryActivity extends BasePullToRefreshActivity<Tb_QuarantinrEntity>
		implements PageLoader<Tb_QuarantinrEntity> {

	/**
	 * Company filter sent with every page request; fetchPage reads it, so onCreate assigns it
	 * before addPage registers this loader.
	 */
	private String companyId;

	@Override
	public ArrayList<Tb_QuarantinrEntity> loadRows(PullToRefreshFragmentConfig config, SqliteDAO dao,
	                                               JSONObject jsObj, boolean isRefreshing, int pageIndex) {
		ArrayList<Tb_QuarantinrEntity> data = null;
		// A reply without a List array returns null instead of an empty list, and nothing is
		// written to the cache.
		JSONArray jObjectsArray = jsObj.optJSONArray("List");
		if (jObjectsArray != null) {
			// deserialize, and when refreshing store to db
			data = JsonUtil.fromJson(jObjectsArray.toString(), new EntityListTypeToken(this));
			// Only refresh results are stored, through DaoUtil.insertListTrimmed with the current
			// pageIndex, into the table, key field and time-line field named in the config.
			if (isRefreshing) {
				DaoUtil.insertListTrimmed(dao, data, config.getTableName(), config.getKeyField(),
						config.getTimeLineField(), pageIndex);
			}
		}
		return data;
	}

	@Override
	public void onItemClick(View view, WeakActivityListAdapter<Tb_QuarantinrEntity> adapter, int position) {
		Intent intent = new Intent(context2, AddEditQuarantineRecordActivity.class);
		Tb_QuarantinrEntity item = adapter.getItem(position);
		// The QuarantineID together with isEditMode true makes the detail screen load an existing
		// record instead of starting a new one; the screen is started for a result with request
		// code 0.
		intent.putExtra("KeyID", item.getQuarantineID());
		intent.putExtra("isEditMode", true);
		ActivityLauncher.startIntentForResult(this, intent, 0);
	}

	@Override
	public void fetchPage(PullToRefreshFragmentConfig config, boolean noCache, int pageIndex, String minTimeStamp, JsonResponseCallback callback) {
		try {
			JSONObject jsobject = new JSONObject();
			jsobject.put("CompanyID", companyId);
			// The field name comes from the config, so with LastDateTime the body is CompanyID
			// plus LastDateTime set to minTimeStamp.
			jsobject.put(config.getTimeLineField(), minTimeStamp);

			ApiRequests.requestPagedList(pageIndex, noCache, jsobject, "aptsQuarantinr/Gets", callback);
		} catch (JSONException e) {
			// If building the body fails, the request is not sent and the callback is not called.
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupActivity(savedInstanceState, false);

		// The user ID becomes part of the cache table name below; for example, user 42 caches into
		// TbQuarantinr42.
		long userID = PrefsUtils.getLong2("UserID");
		companyId = PrefsUtils.getString2("CompanyID");

		// Enabling Pull-To-Refresh
		PullToRefreshFragmentConfig config = new PullToRefreshFragmentConfig(PullToRefreshBase.Mode.PULL_FROM_START,
				"TbQuarantinr" + userID, "QuarantineID", "LastDateTime",
				false, Tb_QuarantinrEntity.class);
		// The config pulls only from the start, keys rows by QuarantineID and uses LastDateTime as
		// the time-line field for both the request and the cache.
		addPage(config,
				new QuarantineAdapter(this),
				this);
	}
}
