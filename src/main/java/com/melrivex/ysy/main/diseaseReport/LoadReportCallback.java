/*
 * Handles the fetch of an existing report. It turns the response's data object into originalEntity
 * and then starts the background load. That load runs even when data is absent or fails to parse,
 * leaving originalEntity unset. A network error only shows the error and loads nothing.
 */
package com.melrivex.ysy.main.diseaseReport;

import com.melrivex.ysy.bean.CB_DataReportedEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoadReportCallback implements JsonResponseCallback {

	final AddEditDiseaseReportActivity activity;

	LoadReportCallback(AddEditDiseaseReportActivity a) {
		this.activity = a;
	}

	@Override
	public void onError(String errorMessage) {
		activity.showNetworkError();
	}

	@Override
	public void onResponse(JSONObject response) {
		JSONObject d = response.optJSONObject("data");
		if (d != null) {
			try {
				// pad the reported time with milliseconds so it matches the parse format
				d.put("CB_ReportedTime", d.getString("CB_ReportedTime")
						+ ".000");
				activity.originalEntity = JsonUtil
						.fromJsonObject(
								d,
								CB_DataReportedEntity.class,
								"yyyy-MM-dd HH:mm:ss.SSS");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.loadInBackground();
	}

}
