/*
 * Folder-list click handler. It passes the clicked row position to showFolder, which uses it as an
 * index into the same folders list that the folder list adapter is built from.
 */
package com.melrivex.ysy.picselect.activity;

import android.view.View;
import android.widget.AdapterView;

class FolderSelectListener implements AdapterView.OnItemClickListener {
    final AlbumActivity activity;

    FolderSelectListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showFolder(position);
    }
}
