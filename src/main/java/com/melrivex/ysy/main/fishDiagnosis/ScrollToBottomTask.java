/*
 * Scrolls the activity's scroll view to the very bottom when run.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {

    final SendDiagnosisResultActivity activity;

    ScrollToBottomTask(SendDiagnosisResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
