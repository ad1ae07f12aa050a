/*
 * Subclassing TypeToken keeps the generic type ArrayList<DeviceInfo> at runtime, so
 * JsonUtil.fromJson can build a typed device list from the query response.
 */
package com.melrivex.ysy.main.management.environmentmonitoring;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.DeviceInfo;

import java.util.ArrayList;

class DeviceListTypeToken extends TypeToken<ArrayList<DeviceInfo>> {
	final EnvResponseListener responseListener;

	DeviceListTypeToken(EnvResponseListener envResponseListener) {
		responseListener = envResponseListener;
	}
}
