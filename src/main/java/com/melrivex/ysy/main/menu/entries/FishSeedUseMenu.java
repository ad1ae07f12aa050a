package com.melrivex.ysy.main.menu.entries;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.ArrayList;

/**
 * Parent menu item for seed use. Its children are, in order, the report entry, an EmptyMenuItem
 * and the use-history entry. Each child receives the same context.
 */
public class FishSeedUseMenu extends MenuItem {

    private ArrayList<MenuItem> items = new ArrayList<MenuItem>();

    /**
     * This item stores no context of its own; the context goes only to the two buttons, which keep
     * it weakly.
     */
    public FishSeedUseMenu(Context context) {
        super();
        iconRes = R.drawable.trace_back_seed_use_btn_bg_selector;
        titleRes = R.string.fish_seed_use_btn_title;
        items.add(new FishSeedReportButton(context));
        items.add(new EmptyMenuItem());
        items.add(new FishSeedUseHistoryButton(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        // Returns the internal list itself, so a caller that changes it changes this menu.
        return items;
    }
}
