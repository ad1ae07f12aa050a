/*
 * Dismisses the picture-source dialog and opens CaptureCCDImageActivity for a result.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrivex.ysy.ccd.CaptureCCDImageActivity;
import com.melrivex.ysy.util.ActivityLauncher;

class CcdCaptureListener implements OnClickListener {

    final AddRecordActivity activity;

    CcdCaptureListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.picSourceDialog.dismiss();
        // Request code 2 sets this result apart from the other codes these listeners use: 0 album,
        // 1 camera, 3 fish, 4 expert.
        ActivityLauncher.startClassForResult(activity, CaptureCCDImageActivity.class, 2);
    }

}
