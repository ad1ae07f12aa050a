/*
 * Top-level menu entry that opens BrowserActivity with the MARKET_URL value from ConfigProperties
 * as its "url" extra; the constructor sets the icon and title and keeps the context only through a
 * weak reference.
 */
package com.melrivex.ysy.main.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrivex.ysy.BrowserActivity;
import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class BrowserMenuItem extends MenuItem {
    public BrowserMenuItem(Context context){
        this.iconRes = R.drawable.main_yymm_btn_bg_selector;
        this.titleRes = R.string.main_bl;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void open() {
        Intent i = new Intent(contextRef.get(), BrowserActivity.class);
        i.putExtra("url", ConfigProperties.getProperties().getProperty("MARKET_URL"));
        // The weakly held context is cast to Activity here, so it must still be one when open
        // runs.
        ActivityLauncher.startActivityNoExtras((Activity) contextRef.get(), i);
    }
}
