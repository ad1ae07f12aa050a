/*
 * Turns the result of a form submission into one boolean for the activity. A transport error
 * reports false, and a response reports its Successed field, which is false when absent.
 */
package com.melrivex.ysy.main.traceBack.tank;

import com.melrivex.ysy.network.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 请求回应监听类
 */
class TankRequestCallback implements JsonResponseCallback {
	
	final AddEditTankActivity activity;
	
	TankRequestCallback(AddEditTankActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		activity.onSaveResult(false);
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.onSaveResult(response.optBoolean("Successed"));
	}
	
	
}
