/*
 * Menu entry that opens the client list screen, with its own icon and title resources for the menu
 * to show.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.fishLog.ClientListActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Client list button.
 */
public class ClientListEntry extends MenuItem {

    /**
     * Stores the context in a WeakReference; open() later casts it to Activity, so a non-Activity
     * context must not be passed here.
     */
    public ClientListEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.fish_log_clients_btn_bg_selector;
        titleRes = R.string.spread_log_clients_list_title;
    }

    @Override
    public void open() {
        // A null referent, left after garbage collection, reaches the launcher as a null Activity.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), ClientListActivity.class);
    }
}
