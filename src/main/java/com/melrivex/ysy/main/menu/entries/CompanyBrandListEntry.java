/*
 * Menu entry that opens the company tank brand list screen, giving the menu an icon and a title
 * resource to display.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.companyInfo.CompanyBrandListActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Company Tank Brand List button.
 */
public class CompanyBrandListEntry extends MenuItem {
    /**
     * Keeps the context only through a WeakReference so the entry never pins it in memory; it must
     * be an Activity for open().
     */
    public CompanyBrandListEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.trace_back_brand_btn_bg_selector;
        titleRes = R.string.company_tank_brand_title;
    }

    @Override
    public void open() {
        // The referent is cast to Activity on each call; it may be null if the context has been
        // collected.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), CompanyBrandListActivity.class);
    }
}
