/*
 * Background thread that waits half a second and then loads a page of rows through the owner's
 * data source, using the owner's config, dao and page size. It hands the rows back through
 * sendDataMessage with the drop-down flag. loadRows runs on this thread, not the calling one.
 */
package com.melrivex.ysy.base;

import com.melrivex.ysy.util.Logger;

import java.util.ArrayList;

/**
 * 延迟加载线程
 */
class DelayedLoadThread<T> extends Thread {

    final PullToRefreshFragment<T> owner;
    final org.json.JSONObject json;
    final boolean dropDown;

    DelayedLoadThread(PullToRefreshFragment<T> owner, org.json.JSONObject json, boolean dropDown) {
        this.owner = owner;
        this.json = json;
        this.dropDown = dropDown;
    }

    @Override
    public void run() {
        try {
            // An interruption is only logged, and loading then goes ahead at once.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Logger.logDebug(PullToRefreshFragment.TAG, e.getMessage());
        }
        ArrayList<T> dataList = owner.dataSource.loadRows(owner.config, owner.dao, json, dropDown, owner.pageSize);
        owner.sendDataMessage(dataList, dropDown, false);
    }
}
