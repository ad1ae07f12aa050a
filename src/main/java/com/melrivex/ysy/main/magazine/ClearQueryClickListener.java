/*
 * On a click, empties the search field, focuses it and calls KeyboardUtil.toggleKeyboard on it.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

class ClearQueryClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearQueryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchInput.setText("");
        activity.searchInput.requestFocus();

        KeyboardUtil.toggleKeyboard(activity.searchInput);
    }
}
