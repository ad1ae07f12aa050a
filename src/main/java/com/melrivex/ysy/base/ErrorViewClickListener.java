/*
 * Click handler for the activity's network error view: it removes the view, shows loading, then
 * posts an ErrorViewRetryTask to run 500 ms later on the activity's handler.
 */
package com.melrivex.ysy.base;

import android.view.View;

class ErrorViewClickListener implements View.OnClickListener {

    final BaseActivity activity;

    ErrorViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.contentView.removeView(activity.networkErrorView);
        activity.showLoading();
        activity.handler.postDelayed(new ErrorViewRetryTask(this), 500);
    }
}
