/*
 * Handles the illness-detail request. On success it renders the Describe HTML from the response's
 * Object into the activity's WebView; on failure it shows a network error toast.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;

//疾病数据请求回调
class IllnessResponseCallback implements JsonResponseCallback {
	final SelfDiagnosisIllnessActivity activity;

	IllnessResponseCallback(SelfDiagnosisIllnessActivity _outer) {
		this.activity = _outer;
	}

	@Override
	//获取疾病数据请求失败
	public void onError(String msg) {
		ToastUtil.showToast(R.string.network_error);
	}

	@Override
	//获取疾病数据请求成功
	public void onResponse(org.json.JSONObject response) {
		org.json.JSONObject json = response.optJSONObject("Object");
		if (json != null) {
			String describe = json.optString("Describe");
			// A blank Describe counts as a missing record, so only a toast is shown and
			// hideLoading is not called.
			if (StringUtil.isBlankOrNull(describe)) {
				ToastUtil.showToast(R.string.record_not_exist);
			} else {
				activity.hideLoading();
				// With a null base URL, the HTML is loaded as plain data in UTF-8.
				activity.webView.loadDataWithBaseURL(null, describe,
						"text/html", "utf-8", null);
			}
		}
	}
}
