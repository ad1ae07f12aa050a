/*
 * Rewrites the bookmark list's delete label with the current selection count, formatted into the
 * del_count string, so a count of 3 fills its slot with 3.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.R;

class SelectionCountLabelUpdater implements SelectionCountListener {

    final BookmarkListActivity activity;

    SelectionCountLabelUpdater(BookmarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        activity.deleteBookmarkTv.setText(String.format(activity.getResources().getString(R.string.del_count), count));
    }

}
