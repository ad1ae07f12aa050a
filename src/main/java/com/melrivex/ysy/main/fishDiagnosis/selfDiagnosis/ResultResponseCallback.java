/*
 * Fills the self-diagnosis result list from the response's List array, converted to Gson
 * JsonObjects through ResultTypeToken. A failed request shows a network error toast instead.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ToastUtil;

//结果数据请求回调
class ResultResponseCallback implements JsonResponseCallback {
	final SelfDiagnosisResultActivity activity;

	ResultResponseCallback(SelfDiagnosisResultActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onError(String msg) {
		ToastUtil.showToast(R.string.network_error);
	}

	@Override
	public void onResponse(org.json.JSONObject response) {
		org.json.JSONArray array = response.optJSONArray("List");
		// Without a List array the adapter stays null and the loading indicator is not hidden.
		if (array != null) {
			// The org.json array is serialised back to text and parsed by Gson, because the
			// adapter works with Gson objects.
			activity.resultAdapter = new SelfDiagnosisResultAdapter(activity,
					JsonUtil.fromJson(array.toString(),
							new ResultTypeToken(this)));
			activity.listView.setAdapter(activity.resultAdapter);
			activity.hideLoading();
		}
	}

}
