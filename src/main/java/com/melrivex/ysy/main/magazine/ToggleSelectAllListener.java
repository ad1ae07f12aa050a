/*
 * Switches the bookmark list between edit and normal mode on each click, reading the current mode
 * from the adapter and asking the activity for the opposite.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

class ToggleSelectAllListener implements View.OnClickListener {

    final BookmarkListActivity activity;

    ToggleSelectAllListener(BookmarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setEditMode(!activity.adapter.isEditMode());
    }

}
