/*
 * Switches the status bar icons dark or light by setting a vendor flag bit in the window's layout
 * parameters through reflection, then reapplying those parameters. It returns true only when both
 * fields existed and were set.
 */
package com.melrivex.ysy.util;

import android.view.WindowManager;

import com.melrivex.ysy.base.BaseActivity;

import java.lang.reflect.Field;

/**
 * 魅族系统的状态栏深色图标，其他系统上返回 false
 */
public class MeizuStatusBarUtil {

    public boolean setDarkStatusBarIcon(BaseActivity activity, boolean dark) {
        if (activity.getWindow() != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static field, read with a null instance, holds the bit mask; the instance
                // field holds the window's current flags.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only that bit and leaves the other flags untouched.
                meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
                activity.getWindow().setAttributes(lp);
                return true;
            } catch (Exception e) {
                // Missing fields or denied access end up here, as on systems that lack these
                // fields.
                return false;
            }
        }
        return false;
    }
}
