/*
 * Starts the result search from the checked symptoms. With none selected it shows a message dialog
 * and stops; otherwise it passes their IDs on to the result activity.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

//右按钮响应
class SearchResultClickListener implements View.OnClickListener {
	final SelfDiagnosisActivity activity;

	SearchResultClickListener(SelfDiagnosisActivity _outer) {
		this.activity = _outer;
	}

	@Override
	public void onClick(View v) {
		if (StringListUtils.isListEmpty(activity.selectedSymptoms)) {
			DialogUtil.showMessageRes(activity,
					R.string.self_diagnosis_no_valid_symptom);
			return;
		}
		Bundle bundle = new Bundle();
		// joinCsv joins the selected IDs into one string stored under SymptomIDs, which
		// SelfDiagnosisResultActivity reads and sends with its query.
		bundle.putString("SymptomIDs",
				StringListUtils.joinCsv(activity.selectedSymptoms));
		ActivityLauncher.startClassWithExtras(activity,
				SelfDiagnosisResultActivity.class, bundle);
	}

}
