/*
 * Handles the customer sync reply for ClientLoadTask. Rows from "data" are written into the
 * per-user table "FSP_Customer"+userId in one transaction, then the activity reloads its items
 * from local storage and posts EmptyStateRefreshRunnable. The error path skips the write but still
 * reloads and refreshes, so rows that are already cached still appear.
 */
package com.melrivex.ysy.main.fishLog;

import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONException;

class CustomerSyncCallback implements JsonResponseCallback {
	final ClientLoadTask customerListActivity;

	CustomerSyncCallback(final ClientLoadTask customerListActivity) {
		this.customerListActivity = customerListActivity;
	}

	@Override
	public void onError(String message) {
		// Even when the request fails, local rows are reloaded so the list shows what was stored
		// earlier.
		customerListActivity.activity.loadItems();
		customerListActivity.activity.runOnUiThread(new EmptyStateRefreshRunnable(this));
	}

	@Override
	public void onResponse(org.json.JSONObject response) {
		SQLiteDatabase wDb = customerListActivity.activity.dao.getWDb();
		org.json.JSONArray customers = response.optJSONArray("data");

		// A missing or empty array writes nothing and opens no transaction, but the reload below
		// still runs.
		if (!JsonUtils.isJsonEmpty(customers)) {
			// Wrapping every row in one transaction commits them together, which avoids a separate
			// commit for each row.
			wDb.beginTransaction();
			for (int i = 0; i < customers.length(); i++) {
				// SQLiteDatabase.replace inserts each row, or swaps out an existing row with the
				// same key, so syncing the same customer twice keeps one row. The two time column
				// names are passed as the exclusion list.
				try {
					// The add and modify time columns are converted to the local date format.
					wDb.replace("FSP_Customer"+customerListActivity.activity.userId,
							null,JsonContentValues.jsonToContentValuesExcluding(customers.getJSONObject(i),new String[]{"Customer_AddTime","Customer_ModifyTime"}));
				} catch (JSONException e) {
					// A malformed row is only logged; the loop goes on, and the remaining rows
					// still commit.
					e.printStackTrace();
				}
			}
			
			// Marking success before endTransaction is what makes endTransaction commit instead of
			// roll back.
			wDb.setTransactionSuccessful();
			wDb.endTransaction();
		}
		
		// Reloading happens after the commit, so the new rows are included.
		customerListActivity.activity.loadItems();
		customerListActivity.activity.runOnUiThread(new EmptyStateRefreshRunnable(this));
	}

}
