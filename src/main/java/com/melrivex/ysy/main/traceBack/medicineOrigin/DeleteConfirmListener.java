/*
 * Runs when the user confirms a delete. The deleting flag must be set before save(), because
 * save() checks it to send a key-only entity with the "Delete" action.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        parent.activity.deleting = true;
        parent.activity.save();
    }
}
