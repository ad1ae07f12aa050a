/*
 * Receives a report-place download and queues a ReportPlaceTask to apply the reply's "data" array
 * to the table tied to placeKeyId. Failures are ignored, so that table stays unchanged.
 */
package com.melrivex.ysy.main.api;

import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ThreadPoolUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReportPlaceCallback implements JsonResponseCallback
{
	final SQLiteDatabase db;
	/**
	 * Used as the table-name suffix; for example, 5 selects the table cb_reportplace5.
	 */
	final long placeKeyId;

	ReportPlaceCallback(SQLiteDatabase db, long placeKeyId)
	{
		this.db = db;
		this.placeKeyId = placeKeyId;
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
		ThreadPoolUtil.execute(new ReportPlaceTask(this, jsonArray));
	}
}
