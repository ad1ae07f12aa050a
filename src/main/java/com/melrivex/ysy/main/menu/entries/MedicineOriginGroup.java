/*
 * Menu group whose children are the medicine origin upload entry and the medicine origin history
 * entry, with an EmptyMenuItem placed between them at index 1.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Group containing medicine origin buttons.
 */
public class MedicineOriginGroup extends MenuItem {
    private ArrayList<MenuItem> items;

    /**
     * No context is kept on the group; it only reaches the two child entries, which hold it weakly
     * for launching.
     */
    public MedicineOriginGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.trace_back_medicine_origin_btn_bg_selector;
        titleRes = R.string.medicine_control_origin_btn_title;
        items.add(new MedicineOriginUploadEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new MedicineOriginHistoryEntry(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the group's own list, not a copy, so caller changes alter its children.
        return items;
    }
}
