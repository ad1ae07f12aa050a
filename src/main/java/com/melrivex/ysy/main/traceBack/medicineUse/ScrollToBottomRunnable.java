/*
 * Scrolls the activity's scroll view to its bottom; the add-item confirm listener posts it after
 * appending a row.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
	final AddMedicineConfirmListener parent;

	ScrollToBottomRunnable(AddMedicineConfirmListener listener) {
        parent = listener;
    }

    public void run() {
        parent.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
