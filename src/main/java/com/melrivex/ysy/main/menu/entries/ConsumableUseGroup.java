/*
 * Menu group containing the consumable use upload entry and the consumable use history entry,
 * separated by an EmptyMenuItem at index 1.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Consumable Usage group contains consumable record entries, and history entry.
 */
public class ConsumableUseGroup extends MenuItem {
    private ArrayList<MenuItem> items;

    /**
     * The group keeps no context of its own; it passes the context to the two child entries, which
     * hold it weakly.
     */
    public ConsumableUseGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.trace_back_consumable_use_btn_bg_selector;
        titleRes = R.string.consumable_use_btn_title;
        items.add(new ConsumableUseUploadEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new ConsumableUseHistoryEntry(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the same mutable list instance on every call, so caller edits change this
        // group's children.
        return items;
    }
}
