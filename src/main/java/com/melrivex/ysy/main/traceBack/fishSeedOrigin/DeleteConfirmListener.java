/*
 * On confirmation, dismisses the dialog and sets isDeleting before calling submit, so submit sends
 * only the record's SeedID with the Delete flag.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parentListener;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parentListener = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        parentListener.activity.isDeleting = true;
        parentListener.activity.submit();
    }
}
