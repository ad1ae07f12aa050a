/*
 * Handles the confirm button of the add-item dialog. When validation fails it passes false to
 * DialogUtil.setDialogShowing. Otherwise it builds a FishSeedToInsertEntity from the dialog's
 * spinners and text fields and hands it to the activity's itemController. It then resets the
 * inputs and posts a scroll to the bottom of the activity's scroll view.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.content.DialogInterface;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.FishSeedToInsertEntity;
import com.melrivex.ysy.util.DialogUtil;

class ConfirmInsertListener implements DialogInterface.OnClickListener {

    ConfirmInsertListener(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    final AddEditFishSeedOriginRecordActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.validateItemDialog()) {
            DialogUtil.setDialogShowing(dialog, false);
        } else {
            DialogUtil.setDialogShowing(dialog, true);
            FishSeedToInsertEntity feed = new FishSeedToInsertEntity();
            // For each SpinnerItem, the first tag supplies the id and getText supplies the display
            // name.
            feed.setGeneralID(((SpinnerItem) activity.dialogNameSpinner
                    .getSelectedItem()).getTags()[0]);
            feed.setFishSeedName(((SpinnerItem) activity.dialogNameSpinner
                    .getSelectedItem()).getText());
            // parseDouble throws NumberFormatException on text that is not a number. This branch
            // runs only after validateItemDialog has returned true.
            feed.setWeight(Double
                    .parseDouble(activity.dialogAmountEdit.getText()
                            .toString()));
            feed.setUnitID(((SpinnerItem) activity.dialogUnitSpinner
                    .getSelectedItem()).getTags()[0]);
            feed.setWeightUnitName(((SpinnerItem) activity.dialogUnitSpinner
                    .getSelectedItem()).getText());
            feed.setSpecifications(activity.dialogSpecEdit.getText().toString());

            activity.itemController.addItem(feed);
            // Resets the dialog to the first spinner entries and empty text, so the next entry
            // starts blank.
            activity.dialogNameSpinner.setSelection(0);
            activity.dialogAmountEdit.setText("");
            activity.dialogUnitSpinner.setSelection(0);
            activity.dialogSpecEdit.setText("");

            // post defers the scroll to a later turn of the UI thread's queue rather than running
            // it inside this callback.
            activity.scrollView.post(new ScrollToBottomRunnable(this));
        }
    }

}
