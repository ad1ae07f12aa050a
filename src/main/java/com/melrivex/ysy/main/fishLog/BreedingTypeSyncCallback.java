/*
 * Writes the breeding categories sent by the server into the local FSP_Category table, then starts
 * BreedingTypeLoadTask to show the local list. The load also runs after an error.
 */
package com.melrivex.ysy.main.fishLog;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONException;

/**
 * 养殖品种同步回调：把服务器返回的品种写入 FSP_Category，然后加载本地品种列表
 */
class BreedingTypeSyncCallback implements JsonResponseCallback {
	final AddEditClientBreedingTypeActivity activity;

	BreedingTypeSyncCallback(AddEditClientBreedingTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String message) {
		// 同步失败时仍显示本地已有的品种
		load();
	}

	@Override
	public void onResponse(org.json.JSONObject response) {
		org.json.JSONArray categories = response.optJSONArray("data");
		if (!JsonUtils.isJsonEmpty(categories)) {
			// All rows go in one transaction; a row whose JSON cannot be read is skipped and the
			// rest still commit.
			SQLiteDatabase wDb = SqliteDAO.getInstance().getWDb();
			wDb.beginTransaction();
			for (int i = 0; i < categories.length(); i++) {
				try {
					// replace inserts a row or overwrites the one with the same key. The two
					// timestamp fields are left out of the stored values.
					wDb.replace("FSP_Category", null, JsonContentValues.jsonToContentValuesExcluding(
							categories.getJSONObject(i), new String[]{"LastModifyDateTime", "AddDateTime"}));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			wDb.setTransactionSuccessful();
			wDb.endTransaction();
		}
		// Runs after the write has ended, so the loaded list includes the new rows.
		load();
	}

	private void load() {
		new BreedingTypeLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
