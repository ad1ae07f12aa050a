/*
 * Applies a night-mode toggle from the settings popup. It stores the flag in textSettings,
 * switches the toolbar, bottom bar, reader background and status bar between the night and day
 * primary colours, and switches the divider between the accent colours.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Build;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.StatusBarUtil;

class NightModeListener implements OnNightModeChangedListener {
    final MagazineReaderActivity activity;

    NightModeListener(final MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        activity.textSettings.setNightMode(nightMode);

        activity.readerToolbar.setBackgroundResource(nightMode ? R.color.colorPrimaryNight
                : R.color.colorPrimary);

        activity.actionBarDivider.setBackgroundResource(nightMode ? R.color.colorAccentNight
                : R.color.colorAccent);

        activity.bottomBar.setBackgroundResource(nightMode ? R.color.colorPrimaryNight
                : R.color.colorPrimary);

        activity.readerLayout.setBackgroundResource(nightMode ? R.color.colorPrimaryNight
                : R.color.colorPrimary);

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(
                    activity.getResources().getColor(nightMode ? R.color.colorPrimaryNight
                    : R.color.colorPrimary));
        }

        // Passes true in day mode and false in night mode.
        StatusBarUtil.applyStatusBarStyle(activity, !nightMode);
    }
}
