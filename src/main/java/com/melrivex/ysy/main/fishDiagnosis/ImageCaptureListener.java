/*
 * Dismisses the picture-source dialog and starts the camera, writing into a newly made image URI.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrivex.ysy.util.PickerHelper;

class ImageCaptureListener implements OnClickListener {

    final AddRecordActivity activity;

    ImageCaptureListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.picSourceDialog.dismiss();
        // The URI is kept on the activity before launching so the result for request code 1 can be
        // read from it.
        activity.cameraImageUri = PickerHelper.createImageUri(activity);
        activity.permissionHelper = PickerHelper.openCameraToUri(activity,
                activity.cameraImageUri, 1);
    }

}
