/*
 * Handles the confirm button of the add-item dialog on the medicine-origin screen. When the
 * activity's validateItemDialog fails, it passes false to DialogUtil.setDialogShowing. Otherwise
 * it passes true, builds a Tu_MedicinesEntity from the dialog inputs and hands it to the
 * activity's itemsController. It then resets the dialog fields and posts a ScrollToBottomRunnable
 * so the form scrolls to its end.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.content.DialogInterface;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.ParseUtils;

class ConfirmSaveClickListener implements DialogInterface.OnClickListener {
    final AddEditMedicineOriginRecordActivity activity;

    ConfirmSaveClickListener(AddEditMedicineOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.validateItemDialog()) {
            DialogUtil.setDialogShowing(dialog, false);
        } else {
            DialogUtil.setDialogShowing(dialog, true);
            Tu_MedicinesEntity entity = new Tu_MedicinesEntity();
            entity.setMedicinesName(activity.dialogNameInput.getText().toString());
            // The first tag of the selected qualification item is stored as SupQua. The spinner
            // must have a selected item, or the cast result is null and getTags throws.
            entity.setSupQua(((SpinnerItem) activity.dialogQualificationSpinner.getSelectedItem()).getTags()[0]);
            entity.setWeight(ParseUtils.parseDouble(activity.dialogAmountInput.getText().toString()));
            // The unit spinner supplies both the unit id (first tag) and its display text, which
            // is stored as CodeName and appended to the weight when the row is shown.
            entity.setUnitID(((SpinnerItem) activity.dialogUnitSpinner.getSelectedItem()).getTags()[0]);
            entity.setCodeName(((SpinnerItem) activity.dialogUnitSpinner.getSelectedItem()).getText());
            activity.itemsController.addItem(entity);
            activity.dialogNameInput.setSelection(0);
            // Clearing the amount and moving both spinners back to their first entry lets the next
            // item start from a fresh dialog.
            activity.dialogAmountInput.setText("");
            activity.dialogUnitSpinner.setSelection(0);
            activity.dialogQualificationSpinner.setSelection(0);
            // post queues the scroll to run after the current click handling, so it happens after
            // the added item is handed to itemsController.
            activity.scrollView.post(new ScrollToBottomRunnable(this));
        }
    }
}
