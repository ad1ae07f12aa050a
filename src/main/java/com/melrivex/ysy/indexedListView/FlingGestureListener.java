/*
 * Shows the fast-scroll overlay when a fling is detected over the list, if the overlay is enabled,
 * and returns the default gesture result.
 */
package com.melrivex.ysy.indexedListView;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final IndexableListView listView;

    FlingGestureListener(IndexableListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listView.fastScrollOverlay != null)
            listView.fastScrollOverlay.show();

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
