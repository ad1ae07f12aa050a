/*
 * Positive button of the send confirmation dialog: it reaches the upload activity through the
 * submit listener that built it and calls submit().
 */
package com.melrivex.ysy.main.fishLog;

import android.content.DialogInterface;

class LogUploadConfirmSendListener implements DialogInterface.OnClickListener {
    final LogUploadSubmitClickListener submitClick;

    LogUploadConfirmSendListener(LogUploadSubmitClickListener logUploadSubmitClickListener) {
        this.submitClick = logUploadSubmitClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.submitClick.activity.submit();
    }
}
