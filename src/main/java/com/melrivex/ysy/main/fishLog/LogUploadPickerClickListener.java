/*
 * Camera option of the image picker menu: it dismisses the menu, creates a fresh image Uri and
 * keeps it in imageUri, then opens the camera to that Uri with request code 1. The helper returned
 * is stored in permissionHelper.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class LogUploadPickerClickListener implements View.OnClickListener {
    final LogUploadActivity activity;

    LogUploadPickerClickListener(LogUploadActivity logUploadActivity) {
        this.activity = logUploadActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.imagePicker.dismiss();
        this.activity.imageUri = PickerHelper.createImageUri(this.activity);
        this.activity.permissionHelper = PickerHelper.openCameraToUri(this.activity, this.activity.imageUri, 1);
    }
}
