/*
 * Given the timer dialog's view, it stores the duration and notification fields on
 * RemoteControlTimerActivity so they are reachable through the activity. It also attaches
 * SubmitClickListener and CancelClickListener to the dialog's buttons. Those activity fields stay
 * null until this method runs.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivex.ysy.R;

class TimerDialogLayoutListener implements com.bigkoo.pickerview.b.a {
    final RemoteControlTimerActivity activity;

    TimerDialogLayoutListener(RemoteControlTimerActivity remoteControlTimerActivity) {
        this.activity = remoteControlTimerActivity;
    }

    @Override
    public void a(View view) {
        activity.durationText = (EditText)view.findViewById(R.id.dtu_timer_setting_dialog_duration_text);
        activity.notificationText = (TextView)view.findViewById(R.id.dialog_timer_notification);
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        Button cancelButton = (Button) view.findViewById(R.id.btnCancel);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }
}
