/*
 * Reacts to zoom changes from a page of players by locking swiping and hiding the page indicator
 * while a tile is zoomed.
 */
package com.melrivex.ysy.ezviz;

import android.view.View;

class EzvizCallback implements PlayerCallback {

    final EzvizView view;

    EzvizCallback(EzvizView view) {
        this.view = view;
    }

    @Override
    public void onPlayerChecked(int index) {

    }

    @Override
    public void onZoomChanged(boolean zoomed) {
        // Unzooming restores swiping only when there is more than one page.
        if (zoomed) {
            view.viewPager.setPagingEnabled(false);
            view.indicator.setVisibility(View.INVISIBLE);
        } else {
            if (view.pageCount > 1) {
                view.viewPager.setPagingEnabled(true);
                view.indicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
