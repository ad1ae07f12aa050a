/*
 * Dismisses the jyjy picker and opens the album for the first image set. It passes request value 0
 * and jyjyImages, where the second picker passes 2 and wghrzImages.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class PickFirstImageClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	PickFirstImageClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.jyjyPicker.dismiss();
		PickerHelper.startAlbum(activity, 0, activity.jyjyImages, true, false, 9);
	}
}
