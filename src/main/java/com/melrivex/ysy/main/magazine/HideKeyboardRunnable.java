/*
 * Posted task that calls KeyboardUtil.toggleKeyboard on the search activity's input field when it
 * runs.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.util.KeyboardUtil;

class HideKeyboardRunnable implements Runnable {
    final SearchActivity activity;

    HideKeyboardRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.toggleKeyboard(activity.searchInput);
    }
}
