/*
 * Runs on the scroll view's queue after an item is added, and reaches the activity through the
 * listener to scroll the form fully down.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final ConfirmSaveClickListener outer;

    ScrollToBottomRunnable(ConfirmSaveClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // FOCUS_DOWN scrolls to the bottom edge of the scroll view's content.
        outer.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
