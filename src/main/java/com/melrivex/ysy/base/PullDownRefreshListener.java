/*
 * When the list is pulled or a refresh is forced, starts a drop-down load for rows newer than the
 * fragment's first timeline and reports it to the host. It does nothing while a load is already
 * running.
 */
package com.melrivex.ysy.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * PullToRefresh的滑动监听
 *
 */
class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PullToRefreshFragment owner;

    PullDownRefreshListener(PullToRefreshFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        if (!owner.loading) {
            owner.loadPage(owner.firstTimeline, true);
            owner.notifyHost(true, false);
        }
    }
}
