/*
 * Click handler for a fragment's network error view: it removes the view, shows loading and posts
 * a FragmentRetryTask that calls onNetworkRetry 500 ms later.
 */
package com.melrivex.ysy.base;

import android.view.View;

class FragmentErrorClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    FragmentErrorClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.contentContainer.removeView(fragment.networkErrorView);
        fragment.showLoading();
        fragment.handler.postDelayed(new FragmentRetryTask(this), 500);
    }

}
