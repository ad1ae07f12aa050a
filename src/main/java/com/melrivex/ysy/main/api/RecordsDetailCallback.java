/*
 * Receives the detail rows for one record and queues a RecordsDetailTask to apply the reply's
 * "data" array to that record's own detail table. Errors are ignored.
 */
package com.melrivex.ysy.main.api;

import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ThreadPoolUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecordsDetailCallback implements JsonResponseCallback
{
	final SQLiteDatabase db;
	/**
	 * Used as the table-name suffix; for example, 12 selects the table CB_RecordsDetail12.
	 */
	final long recordsKeyId;

	RecordsDetailCallback(SQLiteDatabase db, long recordsKeyId)
	{
		this.db = db;
		this.recordsKeyId = recordsKeyId;
	}

	@Override
	public void onError(String msg)
	{
		// do nothing
	}

	@Override
	public void onResponse(JSONObject json)
	{
		JSONArray jsonArray = json.optJSONArray("data");
		ThreadPoolUtil.execute(new RecordsDetailTask(this, jsonArray));
	}
}
