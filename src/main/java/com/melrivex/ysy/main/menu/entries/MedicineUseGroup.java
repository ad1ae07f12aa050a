/*
 * Menu group containing the medicine use upload entry and the medicine use history entry,
 * separated by an EmptyMenuItem at index 1.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Group containing medicine usage buttons.
 */
public class MedicineUseGroup extends MenuItem {
    private ArrayList<MenuItem> items;

    /**
     * The group holds no context reference; it only passes the context to the two child entries it
     * builds.
     */
    public MedicineUseGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.trace_back_medicine_use_btn_bg_selector;
        titleRes = R.string.medicine_control_use_btn_title;
        items.add(new MedicineUseUploadEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new MedicineUseHistoryEntry(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the live internal list, so any change a caller makes affects this group's
        // children.
        return items;
    }
}
