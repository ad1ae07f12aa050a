/*
 * Hides the soft keyboard, then shows the plan editor's bottom menu. The focused view's window
 * token is used, falling back to the clicked view when nothing has focus. HIDE_NOT_ALWAYS leaves
 * the keyboard up if it was forced open.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PlanEditHideKeyboardClickListener implements View.OnClickListener {
    final PlanEditUploadActivity activity;

    PlanEditHideKeyboardClickListener(PlanEditUploadActivity planEditUploadActivity) {
        this.activity = planEditUploadActivity;
    }

    @Override
    public void onClick(View v) {
        View focus = this.activity.getCurrentFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((focus != null ? focus : v).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.activity.bottomMenu.show();
    }
}
