/*
 * Handles the toolbar's Delete entry by hiding the toolbar and asking for confirmation; deleting
 * starts only in DeleteConfirmListener, which reads activity here.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {
    final AddEditConsumableOriginRecordActivity activity;

    DeleteClickListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editToolbar.hide();
        DeleteConfirmListener listener = new DeleteConfirmListener(DeleteClickListener.this);
        DialogUtil.showDialogRes(activity, R.string.confirm_del, false, listener);
    }
}
