/*
 * Submit button on the log upload screen. Its checks run in order, and only the middle branch can
 * lead to the send confirmation.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class LogUploadSubmitClickListener implements View.OnClickListener {
    final LogUploadActivity activity;

    LogUploadSubmitClickListener(LogUploadActivity logUploadActivity) {
        this.activity = logUploadActivity;
    }

    @Override
    public void onClick(View v) {
        // Both coordinates at exactly 0.0 are taken to mean no fix has been stored yet.
        if (this.activity.latitude == 0.0d && this.activity.longitude == 0.0d) {
            DialogUtil.showMessageRes(this.activity, R.string.log_upload_location_not_acquired);
        } else if (this.activity.autoLocate) {
            if (this.activity.validate()) {
                DialogUtil.showDialogRes(this.activity, R.string.confirm_send, false, new LogUploadConfirmSendListener(this));
            }
        } else {
            DialogUtil.showMessageRes(this.activity, R.string.log_upload_location_no_valid_task);
        }
    }
}
