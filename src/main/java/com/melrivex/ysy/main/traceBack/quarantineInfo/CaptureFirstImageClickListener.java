/*
 * Dismisses the jyjy picker and opens the camera for the first image set. A new image URI is
 * created on each click and stored in jyjyPhotoUri, replacing any earlier one. The helper returned
 * by openCameraToUri is kept in the activity's permissionHelper.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class CaptureFirstImageClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	CaptureFirstImageClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.jyjyPicker.dismiss();
		activity.jyjyPhotoUri = PickerHelper.createImageUri(activity);
		activity.permissionHelper = PickerHelper.openCameraToUri(activity, activity.jyjyPhotoUri, 1);
	}
}
