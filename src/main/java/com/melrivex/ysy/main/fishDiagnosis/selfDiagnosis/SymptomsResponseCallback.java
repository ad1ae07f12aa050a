/*
 * First step of loading symptoms: stores the Ministries groups from List, then requests the
 * species' symptoms, which MinistriesResponseCallback handles. A failed request posts message 2,
 * which shows an error toast.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import com.melrivex.ysy.main.api.FishIllnessApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtils;

//发送鱼种症状数据请求(症状成块)
class SymptomsResponseCallback implements JsonResponseCallback {
	final SelfDiagnosisActivity activity;

	SymptomsResponseCallback(SelfDiagnosisActivity _outer) {
		this.activity = _outer;
	}

	@Override
	//获取鱼种症状数据请求失败
	public void onError(String msg) {
		activity.handler5.sendEmptyMessage(2);
	}

	@Override
	//获取鱼种症状数据请求成功
	public void onResponse(org.json.JSONObject response) {
		activity.ministriesJson = response.optJSONArray("List");
		// With no groups, the second request is never sent.
		if(JsonUtils.isJsonEmpty(activity.ministriesJson)){
			return;
		}
		FishIllnessApi.querySymptomDescs(activity.fishId,
				new MinistriesResponseCallback(this));
	}
}
