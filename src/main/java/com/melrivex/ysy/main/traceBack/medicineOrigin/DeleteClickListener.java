/*
 * Wired to the delete action of the edit-mode popup. It closes the popup and asks for
 * confirmation. Nothing is deleted unless the user confirms, which DeleteConfirmListener then
 * handles.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    DeleteClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editActionPopup.dismiss();
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        DialogUtil.showDialogRes(activity, R.string.confirm_del, false, listener);
    }
}
