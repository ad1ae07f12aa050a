/*
 * Right-button action once editing has started. It submits the form only when validateForm returns
 * true.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

class ConfirmSaveClickListener implements View.OnClickListener {
    final EditModeClickListener listener;

    ConfirmSaveClickListener(EditModeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener.activity.validateForm()) {
            listener.activity.submitForm();
        }
    }
}
