/*
 * Runs when the user confirms the send dialog opened by AddRecordSubmitListener, and starts the
 * background submission of the record.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.UUID;

class AddRecordConfirmListener implements DialogInterface.OnClickListener {

    final AddRecordSubmitListener parent;

    AddRecordConfirmListener(AddRecordSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The progress bar is shown and the right button hidden before the work starts;
        // AddRecordResponseListener makes the button visible again on success.
        parent.activity.progressBar.setVisibility(ProgressBar.VISIBLE);
        parent.activity.rightButton.setVisibility(TextView.GONE);
        // A new random UUID is made on each confirmation and passed to submitInBackground as the
        // record's id.
        String recordId = UUID.randomUUID().toString();
        parent.activity.submitInBackground(recordId);
    }
}
