/*
 * Retry handler on the error view: it removes the error view, shows loading again and re-requests
 * the article 500 ms later through RetryRunnable.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MagazineArticleFragment fragment;

    RetryClickListener(MagazineArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.contentContainer.removeView(fragment.networkErrorView);
        fragment.showLoading();
        // Posted on the fragment's handler so that onDestroyView's removeCallbacksAndMessages
        // cancels a retry that has not run yet.
        fragment.handler.postDelayed(new RetryRunnable(this), 500);
    }
}
