/*
 * Decides what happens when a main menu icon is tapped.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DebouncedClickListener;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.UserSession;

class MainFunctionClickListener extends DebouncedClickListener {

    final MainFunctionAdapter adapter;

    final MenuItem item;

    MainFunctionClickListener(MainFunctionAdapter holder, MenuItem item) {
        this.adapter = holder;
        this.item = item;
    }

    @Override
    public void onSafeClick(View v) {
        // Items with showArrow require login. A logged-out user is sent to LoginActivity, and the
        // item is not opened.
        if(item.showArrow && !UserSession.isLoggedIn()) {
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            ActivityLauncher.startActivityWithAnim(adapter.activity, intent);
            return;
        }

        // An item with children opens the secondary popup, or does nothing if the adapter has no
        // callback. An item without children opens itself.
        if(!StringListUtils.isListEmpty(item.getChildren())) {
            if(adapter.callback != null) {
                adapter.callback.showFunctions(item);
            }
        } else {
            item.open();
        }
    }
}
