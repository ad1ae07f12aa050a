/*
 * Takes a snapshot: it picks a timestamped JPEG path under the app root, plays the shutter sound,
 * switches the top buttons to discard and confirm, and asks the camera client to save the frame.
 */
package com.melrivex.ysy.ccd;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.FileUtil;

class SnapClickListener implements View.OnClickListener {
    final CaptureCCDImageActivity activity;

    SnapClickListener(CaptureCCDImageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Set before snapShot so that ConfirmClickListener returns this path; the bitmap arrives
        // later through snapBitmapCallBack, which calls showPreview.
        activity.savedImagePath = FileUtil.getAppRootPath(activity) + DateUtil.currentTimestampCompact() + ".jpg";
        activity.shutterSound.play(1, 1, 1, 0, 0, 1);
        activity.previewView.setVisibility(View.VISIBLE);
        activity.snapButton.setVisibility(View.INVISIBLE);
        activity.leftButton.setImageResource(R.drawable.white_close_button_selector);
        activity.leftButton.setOnClickListener(activity.resetClickListener);
        activity.rightButton.setImageResource(R.drawable.confirm_button_white_selector);
        activity.rightButton.setOnClickListener(activity.confirmClickListener);
        // Confirm stays hidden behind the progress bar until hideProgress runs, 5 s after the
        // preview is shown.
        activity.rightButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.client.snapShot(activity.savedImagePath);
    }
}
