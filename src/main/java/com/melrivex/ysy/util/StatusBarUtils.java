/*
 * Switches the status bar icons between dark and light on systems whose window class offers an
 * extra-flags method, reached entirely by reflection. It returns true only when the flag was
 * applied. It returns false when the window is null or the class, constant or method is absent.
 */
package com.melrivex.ysy.util;

import android.view.Window;

import com.melrivex.ysy.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public boolean setMiuiStatusBarDark(BaseActivity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag is a static constant, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//添加黑色图标

                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色图标
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
