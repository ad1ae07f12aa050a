/*
 * On API 23 and later, true selects the light status bar with dark icons and false restores
 * default visibility; the return value tells whether any change was made.
 */
package com.melrivex.ysy.util;

import android.view.View;

import com.melrivex.ysy.base.BaseActivity;

public class StatusBarHelper {

    public boolean setFullscreen(BaseActivity activity, boolean fullscreen) {
        boolean result = false;

        // setSystemUiVisibility replaces all flags, so each branch also clears any others; below
        // API 23 nothing changes and false is returned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (fullscreen) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            result = true;
        }
        return result;
    }
}
