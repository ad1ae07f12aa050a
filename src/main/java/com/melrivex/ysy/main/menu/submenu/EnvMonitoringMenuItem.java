/*
 * First child of the management group; it shows an arrow and opens EnvMonitoringActivity through
 * ActivityLauncher.startClassWithAnim.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.management.environmentmonitoring.EnvMonitoringActivity;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class EnvMonitoringMenuItem extends MenuItem{
    public EnvMonitoringMenuItem(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.iconRes = R.drawable.main_management_cctv_btn_bg_selector;
        this.titleRes = R.string.env_monitoring_btn_title;
        this.showArrow = true;
    }

    @Override
    public void open() {
        // The weakly held context is passed without an Activity cast, as in DtuDataMenuItem.
        ActivityLauncher.startClassWithAnim(contextRef.get(), EnvMonitoringActivity.class);
    }
}
