/*
 * Right-button handler in edit mode until editing starts: hides the soft keyboard, then shows the
 * bottom toolbar with its Edit and Delete entries.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

class EditModeClickListener implements View.OnClickListener {
    private final AddEditConsumableOriginRecordActivity activity;

    EditModeClickListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(activity);
        activity.editToolbar.show();
    }
}
