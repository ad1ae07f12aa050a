/*
 * Opens the edit/delete popup from the right button in edit mode, after first hiding the keyboard.
 * It stays the right button's action until enableFields replaces it.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

class EditPopupClickListener implements View.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    EditPopupClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(activity);
        activity.editActionPopup.show();
    }
}
