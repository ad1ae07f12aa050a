/*
 * Handles the device query for EnvMonitoringActivity. A failure closes the screen (code 2). A
 * response with a non-blank accessToken and a non-empty result.data array fills the device list
 * and the EzvizView and reports code 0; any other response reports code 1, the not-registered
 * dialog.
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

import com.melrivex.ysy.bean.DeviceInfo;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class EnvResponseListener implements JsonResponseCallback {
	final EnvMonitoringActivity activity;

	EnvResponseListener(EnvMonitoringActivity envMonitoringActivity) {
		this.activity = envMonitoringActivity;
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onResponse(JSONObject response) {
		// accessToken is stored even when the response is rejected below.
		activity.accessToken = response.optString("accessToken");
		JSONObject result = response.optJSONObject("result");
		JSONArray data = result == null ? null : result.optJSONArray("data");
		if(!StringUtil.isBlankOrNull(activity.accessToken) && !JsonUtils.isJsonEmpty(data)) {
			activity.devices = JsonUtil.fromJson(data.toString(),new DeviceListTypeToken(this));
			for(DeviceInfo device : activity.devices) {
				// HashSet.contains relies on DeviceInfo's equals and hashCode, so preselected
				// entries match parsed ones by value rather than by identity.
				device.setSelected(activity.selectedDevices.contains(device));
			}
			activity.ezvizView.setDevicesSelectable(activity.devices,activity.accessToken,
					activity.getResources().getConfiguration().orientation,activity.selectMode);
			activity.handler.sendEmptyMessage(0);
		} else
			activity.handler.sendEmptyMessage(1);
	}
}
