/*
 * Menu group whose children are the add-circulation entry and the circulation history view entry,
 * with an EmptyMenuItem between them at index 1.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Circulation group contains the circulation record entry, and history entry.
 */
public class CirculationGroup extends MenuItem {
    private ArrayList<MenuItem> items;

    /**
     * The group stores no context reference itself; it only passes the context on to the two child
     * entries that open screens.
     */
    public CirculationGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.trace_back_lt_btn_bg_selector;
        titleRes = R.string.circulation_btn_title;
        items.add(new CirculationAddEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new CirculationHistoryViewEntry(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the same list instance each time, so a caller that changes it changes this
        // group's children.
        return items;
    }
}
