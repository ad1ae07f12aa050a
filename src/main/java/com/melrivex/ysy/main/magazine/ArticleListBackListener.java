/*
 * Closes the article list screen with the shared exit animation when its back control is clicked.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Back button for the article list; leaves through ActivityLauncher.finishWithAnim.
 */
class ArticleListBackListener implements View.OnClickListener {

    /**
     * Strong reference, kept for as long as the listener stays attached to its view.
     */
    final MagazineArticleListActivity activity;

    ArticleListBackListener(MagazineArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }

}
