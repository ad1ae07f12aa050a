/*
 * Opens the illness detail screen for a tapped result row, passing that row's IllnessID.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;

//项目响应
class ResultItemClickListener implements
		AdapterView.OnItemClickListener {
	final SelfDiagnosisResultActivity activity;

	ResultItemClickListener(SelfDiagnosisResultActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// resultAdapter is null until the results arrive, so taps before then do nothing.
		if (activity.resultAdapter != null) {
			JsonObject jo = activity.resultAdapter.getItem(position);
			Intent intent2 = new Intent(activity,
					SelfDiagnosisIllnessActivity.class);
			// SelfDiagnosisIllnessActivity reads this extra and falls back to 0 when it is absent.
			intent2.putExtra("IllnessID", JsonUtil.getInt(jo, "IllnessID"));
			ActivityLauncher.startActivityNoExtras(
					activity, intent2);
		}
	}
}
