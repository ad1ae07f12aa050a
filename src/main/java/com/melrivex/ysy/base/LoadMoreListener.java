/*
 * Loads the next older page when the last row scrolls into view, but only if a footer exists, more
 * data is expected and no load is running; the host then hears of a non-drop-down load.
 */
package com.melrivex.ysy.base;

/**
 * PullToRefresh的上拉加载更多监听
 */
class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final PullToRefreshFragment owner;

    LoadMoreListener(PullToRefreshFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        if (owner.footerView != null && owner.hasMore && !owner.loading) {
            owner.loadPage(owner.lastTimeline, false);
            owner.notifyHost(false, false);
        }
    }
}
