/*
 * Menu group holding the disease report upload and history entries with an EmptyMenuItem between
 * them; unlike most groups here, it sets showArrow.
 */
package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Disease report group contains the disease report upload and history buttons.
 */
public class DiseaseReportGroup extends MenuItem {
    private ArrayList<MenuItem> items;

    /**
     * Sets showArrow to true, which the other groups in this package leave unset; the context is
     * only passed down to the two child entries.
     */
    public DiseaseReportGroup(Context context) {
        items = new ArrayList<>();
        iconRes = R.drawable.main_yjfw_yqcb_btn_bg_selector;
        titleRes = R.string.disease_report_btn_title;
        showArrow = true;
        items.add(new DiseaseReportUploadEntry(context));
        items.add(new EmptyMenuItem());
        items.add(new DiseaseReportHistoryEntry(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the internal list rather than a copy, so any caller change affects the group's
        // children.
        return items;
    }
}
