/*
 * Dismisses the wghrz picker and opens the camera for the second image set. A new image URI is
 * created on each click and stored in wghrzPhotoUri. The camera is opened with 3 where the
 * first-image listener passes 1, and the returned helper replaces permissionHelper.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class CaptureSecondImageClickListener implements View.OnClickListener {
	final AddEditQuarantineRecordActivity activity;

	CaptureSecondImageClickListener(AddEditQuarantineRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.wghrzPicker.dismiss();
		activity.wghrzPhotoUri = PickerHelper.createImageUri(activity);
		activity.permissionHelper = PickerHelper.openCameraToUri(activity, activity.wghrzPhotoUri, 3);
	}
}
