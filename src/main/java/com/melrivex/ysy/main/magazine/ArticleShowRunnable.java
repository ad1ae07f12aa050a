/*
 * Delayed task that hides the article fragment's loading view and makes its WebView visible again.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

class ArticleShowRunnable implements Runnable {
    final MagazineArticleFragment fragment;

    ArticleShowRunnable(MagazineArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
        fragment.webView.setVisibility(View.VISIBLE);
    }
}
