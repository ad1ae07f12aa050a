/*
 * Callbacks a list screen implements for load-state changes, item clicks, pull-down refresh,
 * load-more and page reset; the refresh and load-more calls receive the PullToRefreshListView.
 */
package com.melrivex.ysy.base;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;

public interface ListController<T> {

    void onLoadStateChanged(boolean loadFromDb, boolean onDropDown);

    void onItemClick(View view, WeakActivityListAdapter<T> adapter, int position);

    void onRefresh(PullToRefreshListView listView);

    void onLoadMore(PullToRefreshListView listView);

    void onPageReset();
}
