/*
 * Handles the reply to syncConfig: errors are logged under DiagnosisApi's tag, and a successful
 * reply is passed whole to a SyncConfigTask, which reads its named arrays.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.ThreadPoolUtil;

import org.json.JSONObject;

final class SyncConfigCallback implements JsonResponseCallback
{
	final SqliteDAO dao;

	SyncConfigCallback(SqliteDAO dao)
	{
		this.dao = dao;
	}

	@Override
	public void onError(String msg)
	{
		Logger.logInfo(DiagnosisApi.TAG, msg);
	}

	@Override
	public void onResponse(JSONObject json)
	{
		ThreadPoolUtil.execute(new SyncConfigTask(this, json));
	}
}
