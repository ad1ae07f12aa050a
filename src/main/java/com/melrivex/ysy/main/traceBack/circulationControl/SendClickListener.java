/*
 * Send button in new-record mode: it runs validateInput and, only if that passes, shows a
 * confirmation dialog whose positive action is ConfirmSendListener. Nothing is built or posted
 * until the user confirms.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class SendClickListener implements View.OnClickListener {
    final AddEditCirculationRecordActivity activity;

    SendClickListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateInput()) {
            DialogUtil.showDialogRes(this.activity, R.string.confirm_send, false,
                    new ConfirmSendListener(this));
        }
    }
}
