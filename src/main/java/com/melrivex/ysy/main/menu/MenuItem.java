/*
 * Base type for menu entries: public fields for icon, title, arrow flag and weak context, a no-op
 * open, and no children by default.
 */
package com.melrivex.ysy.main.menu;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class MenuItem {
    public Integer iconRes;
    public Integer titleRes;
    public boolean showArrow = false;
    public WeakReference<Context> contextRef;

    public void open() {
    }

    /**
     * Null, not an empty list, marks an item without a submenu.
     */
    public ArrayList<MenuItem> getChildren() {
        return null;
    }
}
