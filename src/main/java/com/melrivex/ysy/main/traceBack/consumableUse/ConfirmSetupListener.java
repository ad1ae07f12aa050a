/*
 * Switches AddEditConsumableRecordActivity into edit mode from the action menu: closes the menu,
 * enables input and turns rightButton into a confirm button.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.R;

class ConfirmSetupListener implements View.OnClickListener {

    final AddEditConsumableRecordActivity activity;

    ConfirmSetupListener(AddEditConsumableRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionHelper.dismiss();
        activity.enableInput();
        activity.rightButton.setImageResource(R.drawable.confirm_button_selector);
        // Replacing the listener makes later taps save through ConfirmSaveClickListener instead of
        // rerunning this setup.
        activity.rightButton.setOnClickListener(new ConfirmSaveClickListener(this));

    }
}
