/*
 * Opens the action menu of AddEditConsumableRecordActivity after hiding the soft keyboard;
 * DeleteClickListener and ConfirmSetupListener each dismiss that menu when chosen.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

class ResetClickListener implements View.OnClickListener {

    final AddEditConsumableRecordActivity activity;

    ResetClickListener(AddEditConsumableRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(activity);
        activity.actionHelper.show();
    }
}
