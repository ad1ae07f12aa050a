/*
 * Handles the camera option of the head-picture picker. It hides the dialog, creates a target
 * image Uri and opens the camera to write there. Both the Uri and the returned permission helper
 * are kept on the activity.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class HeadPicCaptureClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    HeadPicCaptureClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.hide();
        activity.photoUri = PickerHelper.createImageUri(activity);
        activity.permissionHelper = PickerHelper.openCameraToUri(
                activity, activity.photoUri, 1);
    }
}
