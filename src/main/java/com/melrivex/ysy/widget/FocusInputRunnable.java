/*
 * Focuses the InputDialog's text field and asks the input method to show the soft keyboard for it;
 * InputDialog.showWithText posts it 200 ms after showing, once onCreate has assigned contentInput.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusInputRunnable implements Runnable {
    final InputDialog dialog;

    FocusInputRunnable(InputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.contentInput.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) dialog.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(dialog.contentInput, 1);
    }
}
