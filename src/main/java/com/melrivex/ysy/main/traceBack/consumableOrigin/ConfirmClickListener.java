/*
 * Replaces the right button once Edit is chosen, and submits the edited record only when
 * validateForm passes, reaching the activity through its EditClickListener.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final EditClickListener editListener;

    ConfirmClickListener(EditClickListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onClick(View v) {
        if (editListener.activity.validateForm()) editListener
                .activity.submit();
    }
}
