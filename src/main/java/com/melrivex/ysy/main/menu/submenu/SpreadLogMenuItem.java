/*
 * Menu group with an arrow whose open does nothing. Its five children (client list, log task list,
 * log history, plan edit and conclusion edit) are built once in the constructor and returned by
 * getChildren in that order.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.menu.entries.ClientListEntry;
import com.melrivex.ysy.main.menu.entries.ConclusionEditEntry;
import com.melrivex.ysy.main.menu.entries.LogHistoryEntry;
import com.melrivex.ysy.main.menu.entries.LogTaskListEntry;
import com.melrivex.ysy.main.menu.entries.PlanEditEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SpreadLogMenuItem extends MenuItem {
    /**
     * The same list instance is returned on every getChildren call, so changes made by a caller
     * persist.
     */
    private ArrayList<MenuItem> children = new ArrayList<>();

    public SpreadLogMenuItem(Context context) {
        this.iconRes = R.drawable.main_yjfw_kjrh_btn_bg_selector;
        this.titleRes = R.string.spread_log_btn_title;
        this.showArrow = true;
        // Stored like the leaf entries do, although this group's open never reads it.
        this.contextRef = new WeakReference<>(context);
        children.add(new ClientListEntry(context));
        children.add(new LogTaskListEntry(context));
        children.add(new LogHistoryEntry(context));
        children.add(new PlanEditEntry(context));
        children.add(new ConclusionEditEntry(context));
    }

    @Override
    public void open() {
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        return children;
    }
}
