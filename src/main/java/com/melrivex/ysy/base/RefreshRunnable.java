/*
 * Refreshes the activity's current page when run; onLoadMore posts it 500 ms after a page that has
 * not loaded yet resumes.
 */
package com.melrivex.ysy.base;

class RefreshRunnable implements Runnable {
    final BasePullToRefreshActivity activity;

    RefreshRunnable(BasePullToRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setListRefreshing(true);
    }
}
