/*
 * Save click: submit is called only when validate returns true, so an invalid form is never
 * submitted.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class ConclusionSaveClickListener implements View.OnClickListener {
	final ConclusionEditUploadActivity activity;

	ConclusionSaveClickListener(ConclusionEditUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.validate()){
			activity.submit();
		}
	}

}
