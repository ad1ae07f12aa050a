/*
 * Top-level menu entry whose open casts the weakly held context to an Activity and asks
 * ActivityLauncher.startClassWithAnim to start MagazineActivity, passing no extras.
 */
package com.melrivex.ysy.main.menu;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.magazine.MagazineActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class MagazineMenuItem extends MenuItem {
    public MagazineMenuItem(Context context){
        this.iconRes = R.drawable.main_zgsc_btn_bg_selector;
        this.titleRes = R.string.main_tl;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void open() {
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), MagazineActivity.class);
    }
}
