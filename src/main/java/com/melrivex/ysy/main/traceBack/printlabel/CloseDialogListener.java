/*
 * Dismisses the dialog when one of its buttons is clicked, then finishes PrintLabelActivity with
 * the animated close.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.content.DialogInterface;

import com.melrivex.ysy.util.ActivityLauncher;

class CloseDialogListener implements DialogInterface.OnClickListener {
    private final PrintLabelActivity activity;

    CloseDialogListener(PrintLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityLauncher.finishWithAnim(activity);
    }
}
