/*
 * Scrolls the activity's scroll view to its bottom, reaching the activity through the owning
 * ConfirmInsertListener.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    ScrollToBottomRunnable(
            ConfirmInsertListener owner) {
        this.owner = owner;
    }

    final ConfirmInsertListener owner;

    @Override
    public void run() {
        this.owner.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
