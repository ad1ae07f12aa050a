/*
 * Negative-button handler for the self-diagnosis dialog; it only calls DialogUtil.setDialogShowing
 * with true and never reads its owner.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SelfDiagnosisMenuItem owner;

    CancelClickListener(SelfDiagnosisMenuItem menuItem) {
        this.owner = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.setDialogShowing(dialog, true);
    }
}
