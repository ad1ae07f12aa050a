/*
 * Confirm-button handler for the album picker; it hands the current pick back through
 * AlbumActivity.returnSelection.
 */
package com.melrivex.ysy.picselect.activity;

import android.view.View;

class AlbumConfirmListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumConfirmListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelection();
    }
}
