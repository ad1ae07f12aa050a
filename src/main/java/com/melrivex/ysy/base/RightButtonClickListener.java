/*
 * Starts a refresh of the current page on each click; addPages installs it when the right-button
 * mode is neither a custom action nor hidden.
 */
package com.melrivex.ysy.base;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    final BasePullToRefreshActivity activity;


    RightButtonClickListener(BasePullToRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setListRefreshing(true);
    }
}
