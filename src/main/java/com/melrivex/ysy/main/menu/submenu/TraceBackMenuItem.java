/*
 * Menu group with an arrow whose open does nothing. Its fifteen children are built once in the
 * constructor: six entries, then three EmptyMenuItem blanks, then six more. The order of the add
 * calls fixes where each entry appears.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.menu.entries.CirculationGroup;
import com.melrivex.ysy.main.menu.entries.CirculationHistoryLinkEntry;
import com.melrivex.ysy.main.menu.entries.CompanyBrandListEntry;
import com.melrivex.ysy.main.menu.entries.CompanyInfoEntry;
import com.melrivex.ysy.main.menu.entries.ConsumableOriginGroup;
import com.melrivex.ysy.main.menu.entries.ConsumableUseGroup;
import com.melrivex.ysy.main.menu.entries.FishSeedOriginGroup;
import com.melrivex.ysy.main.menu.entries.FishSeedUseMenu;
import com.melrivex.ysy.main.menu.entries.MedicineOriginGroup;
import com.melrivex.ysy.main.menu.entries.MedicineUseGroup;
import com.melrivex.ysy.main.menu.entries.QuarantineGroup;
import com.melrivex.ysy.main.menu.entries.TankListHistoryEntry;

import java.util.ArrayList;

public class TraceBackMenuItem extends MenuItem {
    /**
     * Returned as-is by getChildren. Unlike SpreadLogMenuItem, this group never sets contextRef,
     * so only its children hold the context.
     */
    private ArrayList<MenuItem> children = new ArrayList<>();
    public TraceBackMenuItem(Context context){
        this.iconRes = R.drawable.main_management_trace_btn_bg_selector;
        this.titleRes = R.string.track_back_btn_title;
        this.showArrow = true;
        children.add(new CompanyInfoEntry(context));
        children.add(new CompanyBrandListEntry(context));
        children.add(new TankListHistoryEntry(context));
        children.add(new FishSeedOriginGroup(context));
        children.add(new ConsumableOriginGroup(context));
        children.add(new MedicineOriginGroup(context));
        // empty placeholder cells
        children.add(new EmptyMenuItem());
        children.add(new EmptyMenuItem());
        children.add(new EmptyMenuItem());
        // With the three blanks before it, this group sits at index 9; adding or removing any
        // earlier child shifts it and every child after it.
        children.add(new QuarantineGroup(context));
        children.add(new CirculationGroup(context));
        children.add(new CirculationHistoryLinkEntry(context));
        children.add(new FishSeedUseMenu(context));
        children.add(new ConsumableUseGroup(context));
        children.add(new MedicineUseGroup(context));
    }

    @Override
    public void open() {
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        return children;
    }
}
