/*
 * Confirm action of MainActivity's exit dialog: finishes MainActivity first, then calls the
 * application object's finishAllActivities.
 */
package com.melrivex.ysy.main;

import android.content.DialogInterface;

import com.melrivex.ysy._Application;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        _Application.getInstance().finishAllActivities();
    }
}
