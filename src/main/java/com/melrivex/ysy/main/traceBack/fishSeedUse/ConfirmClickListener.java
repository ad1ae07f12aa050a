/*
 * Handles taps on the action button once it is in confirm mode, and submits the record only when
 * the activity's form validation passes.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

/**
 * “确定”按钮监听器。
 */
class ConfirmClickListener implements View.OnClickListener {

    /**
     * 确认按钮父监听器。
     */
    final ConfirmModeClickListener parent;

    ConfirmClickListener(ConfirmModeClickListener confirmModeClickListener) {

        this.parent = confirmModeClickListener;
    }

    @Override
    public void onClick(View view) {
        // A failing form does nothing here, so this listener stays on the button and the next tap
        // validates again.
        if (parent.activity.validateForm()) {
            parent.activity.submitRecord();
        }
    }

}
