/*
 * Focusing the species field acts like a tap, so gaining focus opens the picker through the click
 * listener.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;

class SpeciesFocusListener implements View.OnFocusChangeListener {
    final AddEditTankActivity activity;

    SpeciesFocusListener(AddEditTankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.performClick();
        }
    }
}
