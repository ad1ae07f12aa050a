/*
 * Sends a bookmark request for the article on the reader's current page, or opens the login screen
 * when no user is logged in. The like button's tag supplies the type sent to the server, and
 * CollectResponseCallback handles the reply.
 */
package com.melrivex.ysy.main.magazine;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.UserSession;

class BookmarkClickListener implements View.OnClickListener {

    final MagazineReaderActivity activity;

    BookmarkClickListener(MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            Integer type = (Integer) activity.likeButton.getTag();
            // If the tag is unset or the current article has no id, the click does nothing.
            if (type != null) {
                Long articleId = activity.articles.get(activity.readerPager.getCurrentItem()).getArticlelID();
                if (articleId != null) {
                    JournalApi.addBookmark(UserSession.getUserId(), articleId, type, new CollectResponseCallback(this));
                }
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            ActivityLauncher.startActivityWithAnim(activity, intent);
        }
    }

}
