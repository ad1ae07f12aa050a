/*
 * Third child of the management group; it shows an arrow and opens RemoteControlActivity through
 * ActivityLauncher.startClassWithAnim, sending no extras.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.management.remotecontrol.RemoteControlActivity;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class RemoteControlMenuItem extends MenuItem{
    public RemoteControlMenuItem(Context context){
        this.iconRes = R.drawable.main_management_remote_control_btn_bg_selector;
        this.titleRes = R.string.remote_control_button_title;
        this.contextRef = new WeakReference<>(context);
        this.showArrow = true;
    }

    @Override
    public void open() {
        // The weakly held context is cast to Activity, so it must still be one when this item is
        // opened.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), RemoteControlActivity.class);
    }

}
