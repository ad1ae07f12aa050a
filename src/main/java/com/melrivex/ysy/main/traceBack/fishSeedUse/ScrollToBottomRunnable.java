/*
 * Scrolls the activity's ScrollView to its bottom, reaching it through the add-seed dialog
 * listener that posts this runnable after an item is added.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.widget.ScrollView;

/**
 * ScrollView滚动至底端。
 *
 */
class ScrollToBottomRunnable implements Runnable {

    /**
     * 添加苗种对话框“确定”按钮监听器。
     */
    final DialogConfirmListener parent;

    ScrollToBottomRunnable(DialogConfirmListener dialogConfirmListener) {

        this.parent = dialogConfirmListener;
    }

    @Override
    public void run() {

        parent.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

}
