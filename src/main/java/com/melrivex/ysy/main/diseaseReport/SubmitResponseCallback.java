/*
 * Completes a save or delete request. Status 200 shows the matching success toast, shows the right
 * button, hides the progress bar and closes the activity with RESULT_OK. Any other status, or a
 * transport error, goes to onSubmitFailed instead.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class SubmitResponseCallback implements JsonResponseCallback {

	final AddEditDiseaseReportActivity activity;

	SubmitResponseCallback(AddEditDiseaseReportActivity a) {
		activity = a;
	}

	@Override
	public void onError(String errorMessage) {
		activity.onSubmitFailed();
	}

	@Override
	public void onResponse(JSONObject response) {
		int status = response.optInt("status");
		if (status == 200) {
			if (activity.deleteMode) {
				ToastUtil.showToast(R.string.del_succeeded);
			} else {
				ToastUtil.showToast(R.string.add_record_succeeded);
			}
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
			Intent in = new Intent();
			// Only a delete adds HasRecordUpdated to the result intent, so the result of a delete
			// differs from that of a save.
			if (activity.deleteMode) {
				in.putExtra("HasRecordUpdated", true);
			}
			activity.setResult(Activity.RESULT_OK, in);
			ActivityLauncher.finishActivity(activity);
		} else {
			activity.onSubmitFailed();
		}
	}
}
