package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

class ClearClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	ClearClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first, then the edit and delete menu opens.
		KeyboardUtil.hideKeyboard(activity);
		activity.uploadHelper.show();
	}
}
