/*
 * After confirmation, dismisses the dialog, sets deleteMode and then calls submit, which sends
 * Delete with only the record's InputsID.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DeleteClickListener deleteListener;

    DeleteConfirmListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        deleteListener.activity.deleteMode = true;
        deleteListener.activity.submit();
    }
}
