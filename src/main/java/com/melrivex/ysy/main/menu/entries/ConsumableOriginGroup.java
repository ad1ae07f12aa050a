/*
 * Menu group that pairs the consumable origin upload entry with the consumable origin history
 * entry, placing an EmptyMenuItem between them at index 1.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * ConsumableOrigin Usage group contains consumable origin buttons.
 */
public class ConsumableOriginGroup extends MenuItem {
    private ArrayList<MenuItem> items;

    /**
     * No context is stored on the group; it is only handed to the two child entries, which keep it
     * weakly for launching screens.
     */
    public ConsumableOriginGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.trace_back_consumable_origin_btn_bg_selector;
        titleRes = R.string.consumable_origin_btn_title;
        items.add(new ConsumableOriginUploadEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new ConsumableOriginHistoryEntry(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Hands out the internal list itself, so changes made by a caller alter this group's
        // children directly.
        return items;
    }
}
