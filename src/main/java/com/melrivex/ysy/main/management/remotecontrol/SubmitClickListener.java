/*
 * Submit-button handler for the timer dialog, installed by TimerDialogLayoutListener, which gives
 * it access to the activity's time picker.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final TimerDialogLayoutListener layoutListener;

    SubmitClickListener(TimerDialogLayoutListener timerDialogLayoutListener) {
        this.layoutListener = timerDialogLayoutListener;
    }

    @Override
    public void onClick(View v) {
        layoutListener.activity.timePicker.a();
    }
}
