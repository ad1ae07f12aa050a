/*
 * Camera option of the upload dialog, which closes the dialog first. When external storage is
 * mounted, it creates an image Uri, stores it on the activity and opens the camera to write to
 * that Uri with request code 1. Without mounted storage it shows the no-SD message instead.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Environment;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.PickerHelper;

class CameraClickListener implements View.OnClickListener {
    final UploadActivity activity;

    CameraClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadDialog.dismiss();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            activity.imageUri = PickerHelper.createImageUri(activity);
            activity.imagePicker = PickerHelper.openCameraToUri(activity, activity.imageUri, 1);
        }
        else {
            DialogUtil.showMessageRes(activity, R.string.no_SD_to_use_camera);
        }
    }
}
