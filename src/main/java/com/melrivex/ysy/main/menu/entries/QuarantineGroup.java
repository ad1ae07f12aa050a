/*
 * Menu group holding the quarantine upload entry and the quarantine history entry, with an
 * EmptyMenuItem between them at index 1.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Quarantine record upload group.
 */
public class QuarantineGroup extends MenuItem {
    private ArrayList<MenuItem> items;

    /**
     * The group stores no context of its own; it only passes it to the two child entries, which
     * keep it weakly.
     */
    public QuarantineGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.trace_back_jyjy_btn_bg_selector;
        titleRes = R.string.quarantine_btn_title;
        items.add(new QuarantineUploadEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new QuarantineHistoryEntry(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the internal list itself, so callers that change it change the group's children.
        return items;
    }
}
