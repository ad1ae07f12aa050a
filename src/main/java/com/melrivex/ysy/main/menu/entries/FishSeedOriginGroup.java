/*
 * Menu group that puts the fish seed origin upload entry first, an EmptyMenuItem at index 1, and a
 * FishSeedHistoryButton last as its children.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Fish seed origin group contains the upload and history buttons.
 */
public class FishSeedOriginGroup extends MenuItem {

    private ArrayList<MenuItem> items;

    /**
     * The group stores no context itself; it only passes the context to the upload entry and to
     * FishSeedHistoryButton.
     */
    public FishSeedOriginGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.trace_back_seed_origin_btn_bg_selector;
        titleRes = R.string.fish_seed_origin_btn_title;
        items.add(new FishSeedOriginUploadEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new FishSeedHistoryButton(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the live internal list, so callers that modify it change the group's children.
        return items;
    }
}
