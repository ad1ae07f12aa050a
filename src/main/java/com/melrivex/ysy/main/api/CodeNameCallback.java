/*
 * Receives the code-name download and queues a CodeNameTask that writes the reply's "data" array
 * into the local table. Errors are ignored, so the table keeps its current rows.
 */
package com.melrivex.ysy.main.api;

import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ThreadPoolUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class CodeNameCallback implements JsonResponseCallback
{
	final SQLiteDatabase db;

	CodeNameCallback(SQLiteDatabase db)
	{
		this.db = db;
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
		ThreadPoolUtil.execute(new CodeNameTask(this, jsonArray));
	}
}
