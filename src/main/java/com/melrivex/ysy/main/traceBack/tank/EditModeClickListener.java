/*
 * Edit action of the bottom dialog. It closes the dialog, unlocks the form and turns the right
 * button into a confirm button.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

import com.melrivex.ysy.R;

class EditModeClickListener implements View.OnClickListener {
    final AddEditTankActivity activity;

    EditModeClickListener(AddEditTankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionDialog.dismiss();
        activity.enableForm();
        activity.rightButton.setImageResource(R.drawable.confirm_button_selector);
        // From here on, a click on the right button validates and submits through
        // ConfirmSaveClickListener.
        activity.rightButton.setOnClickListener(new ConfirmSaveClickListener(this));
    }
}
