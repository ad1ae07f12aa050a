package com.melrivex.ysy.main.bbs;

/**
 * UI-thread step of SearchConfigCallback: attaches the prepared filter adapter to filterList, then
 * enables the confirm button.
 */
class SearchAdapterUpdater implements Runnable {

    final SearchConfigCallback activity;

    SearchAdapterUpdater(SearchConfigCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.filterList.setAdapter(activity.activity.adapter);
        activity.activity.filterConfirmButton.setEnabled(true);
    }
}
