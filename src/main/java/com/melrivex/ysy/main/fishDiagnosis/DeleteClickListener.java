/*
 * Shows a confirmation dialog on tap. The follow-up action runs only if the user confirms, through
 * DeleteConfirmListener.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

//删除按钮响应
class DeleteClickListener implements View.OnClickListener {
	final FishDiagnosisViewDetailActivity activity;

	DeleteClickListener(FishDiagnosisViewDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View arg0) {
		DialogUtil.showDialogRes(activity, R.string.confirm_del, false, new DeleteConfirmListener(this));
	}
}
