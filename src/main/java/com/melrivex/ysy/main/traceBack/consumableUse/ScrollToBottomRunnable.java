/*
 * Scrolls the activity's scrollView fully down; ConfirmAddItemListener posts it after adding an
 * item so the new row comes into view.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final ConfirmAddItemListener owner;

    ScrollToBottomRunnable(ConfirmAddItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
