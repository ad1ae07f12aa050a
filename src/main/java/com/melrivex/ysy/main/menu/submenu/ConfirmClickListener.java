/*
 * Positive-button handler for the self-diagnosis dialog. It checks the owner's selectedFishId, and
 * only when that id is set does it dismiss the dialog and start SelfDiagnosisActivity with the id
 * as the "fishID" extra.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis.SelfDiagnosisActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringUtil;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final SelfDiagnosisMenuItem owner;
    final Context context;

    ConfirmClickListener(SelfDiagnosisMenuItem menuItem, Context context) {
        this.owner = menuItem;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // keep the dialog open until a fish has been chosen
        if (StringUtil.isBlankOrNull(owner.selectedFishId)) {
            DialogUtil.setDialogShowing(dialog, false);
            return;
        } else {
            // Reached only with a non-blank fish id; the blank case returns above before
            // dismissing or launching.
            DialogUtil.setDialogShowing(dialog, true);
        }
        dialog.dismiss();
        // The Intent uses the context given at construction, while the launch uses the owner's
        // weakly held context cast to Activity.
        Intent intent = new Intent(context, SelfDiagnosisActivity.class);
        intent.putExtra("fishID", owner.selectedFishId);
        ActivityLauncher.startActivityNoExtras((Activity) owner.contextRef.get(), intent);
    }
}
