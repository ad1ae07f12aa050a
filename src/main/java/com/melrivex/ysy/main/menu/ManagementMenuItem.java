/*
 * Top-level menu group that launches nothing itself. It builds three children in a fixed order
 * (environment monitoring, DTU data and remote control) and returns that list from getChildren.
 */
package com.melrivex.ysy.main.menu;

import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.submenu.DtuDataMenuItem;
import com.melrivex.ysy.main.menu.submenu.EnvMonitoringMenuItem;
import com.melrivex.ysy.main.menu.submenu.RemoteControlMenuItem;

import java.util.ArrayList;

public class ManagementMenuItem extends MenuItem{
    /**
     * Filled once in the constructor; every caller of getChildren gets this same list instance.
     */
    private ArrayList<MenuItem> children = new ArrayList<>();
    public ManagementMenuItem(Context context){
        this.iconRes = R.drawable.main_management_btn_bg_selector;
        this.titleRes = R.string.main_bm;
        children.add(new EnvMonitoringMenuItem(context));
        children.add(new DtuDataMenuItem(context));
        children.add(new RemoteControlMenuItem(context));
    }

    @Override
    public ArrayList<MenuItem> getChildren() {
        return children;
    }
}
