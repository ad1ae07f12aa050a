/*
 * Click listener for the InputDialog's left button: dismisses the dialog, then passes the field's
 * current text to the callback when one is set.
 */
package com.melrivex.ysy.widget;

import android.view.View;

class InputConfirmListener implements View.OnClickListener {

    final InputDialog dialog;

    InputConfirmListener(InputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirmClick(dialog.contentInput.getText().toString());
        }
    }
}
