/*
 * Handles the take-photo choice. It dismisses the chooser and stores a new image Uri in cameraUri,
 * which onActivityResult case 1 reads. It also keeps the returned PermissionRequester, to which
 * onRequestPermissionsResult forwards results.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class EditBasicCameraClickListener implements View.OnClickListener {

    final EditBasicInfoActivity activity;

    EditBasicCameraClickListener(EditBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoChooser.dismiss();
        activity.cameraUri = PickerHelper.createImageUri(activity);
        // 请求码 1: 拍照
        activity.permissionRequester = PickerHelper.openCameraToUri(
                activity, activity.cameraUri,
                1);
    }
}
