/*
 * Menu entry that opens the company information screen, supplying an icon and a title resource for
 * the menu.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.companyInfo.CompanyInfoActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Company information button.
 */
public class CompanyInfoEntry extends MenuItem {
    /**
     * The context is referenced weakly, so this entry does not keep it alive; open() requires it
     * to be an Activity.
     */
    public CompanyInfoEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.trace_back_gsxx_btn_bg_selector;
        titleRes = R.string.company_info_btn_title;
    }

    @Override
    public void open() {
        // A non-Activity context makes this cast throw, and a collected one makes it pass null to
        // the launcher.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), CompanyInfoActivity.class);
    }
}
