/*
 * Menu entry that opens the configured tank list screen; it also sets showArrow and explicitly
 * reports no children, even though it imports ArrayList for that override.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.management.ConfiguredTankListActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Integrated control button.
 */
public class IntegratedControlEntry extends MenuItem {
    /**
     * Sets showArrow to true, and holds the context weakly; the context must be an Activity
     * because open() casts it.
     */
    public IntegratedControlEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_integrated_control_btn_bg_selector;
        titleRes = R.string.integrated_control_title;
        showArrow = true;
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns null rather than an empty list, so any code that reads this entry's children
        // must check for null before iterating.
        return null;
    }

    @Override
    public void open() {
        // A collected context gives null here, and a non-Activity context makes the cast throw.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), ConfiguredTankListActivity.class);
    }
}
