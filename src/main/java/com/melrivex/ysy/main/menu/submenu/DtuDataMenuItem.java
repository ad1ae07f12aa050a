/*
 * Submenu entry with an arrow under the management group that opens DtuDataActivity through
 * ActivityLauncher.startClassWithAnim.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.management.dtudata.DtuDataActivity;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class DtuDataMenuItem extends MenuItem {
    public DtuDataMenuItem(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.iconRes = R.drawable.main_management_water_quality_btn_bg_selector;
        this.titleRes = R.string.dtu_env_button_title;
        this.showArrow = true;
    }

    @Override
    public void open() {
        // Unlike most entries, this passes the weakly held context as a plain Context, without an
        // Activity cast.
        ActivityLauncher.startClassWithAnim(contextRef.get(), DtuDataActivity.class);
    }
}
