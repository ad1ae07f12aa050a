/*
 * Click listener for the InputDialog's right button that dismisses the dialog without calling its
 * callback.
 */
package com.melrivex.ysy.widget;

import android.view.View;

class InputCancelListener implements View.OnClickListener {

    final InputDialog dialog;

    InputCancelListener(InputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
