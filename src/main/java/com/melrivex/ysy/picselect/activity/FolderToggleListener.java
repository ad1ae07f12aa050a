/*
 * Folder-button click handler that opens or closes the album's folder list through
 * toggleFolderList.
 */
package com.melrivex.ysy.picselect.activity;

import android.view.View;

class FolderToggleListener implements View.OnClickListener {
    final AlbumActivity activity;

    FolderToggleListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFolderList();
    }
}
