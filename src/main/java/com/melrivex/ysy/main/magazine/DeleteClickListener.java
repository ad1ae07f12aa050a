/*
 * Sends a delete request for the bookmarks selected in the list adapter, with the current user id
 * and the adapter's joined id string. DeleteResponseCallback updates the screen afterwards.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

class DeleteClickListener implements View.OnClickListener {

    final BookmarkListActivity activity;

    DeleteClickListener(BookmarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String json = activity.adapter.getSelectedIdsJson();
        // A blank or null id string skips the request entirely.
        if (!StringUtil.isBlankOrNull(json)) {
            JournalApi.deleteBookmarks(UserSession.getUserId(), json, new DeleteResponseCallback(this));
        }
    }

}
