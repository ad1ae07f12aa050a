/*
 * Handles the toolbar's Edit entry. It unlocks the form and turns the right button into a confirm
 * button whose ConfirmClickListener reaches activity through this object.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

import com.melrivex.ysy.R;

class EditClickListener implements View.OnClickListener {
    final AddEditConsumableOriginRecordActivity activity;

    EditClickListener(AddEditConsumableOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editToolbar.hide();
        activity.enableEditing();
        activity.rightButton.setImageResource(R.drawable.confirm_button_selector);
        activity.rightButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
