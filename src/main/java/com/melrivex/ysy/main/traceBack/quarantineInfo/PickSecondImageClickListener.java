/*
 * Dismisses the wghrz picker and opens the album for the second image set. It passes request value
 * 2 and wghrzImages, where the first picker passes 0 and jyjyImages.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class PickSecondImageClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	PickSecondImageClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.wghrzPicker.dismiss();
		PickerHelper.startAlbum(activity, 2, activity.wghrzImages, true, false, 9);
	}
}
