/*
 * Filters rapid taps: a click reaches onSafeClick only if more than one second has passed since
 * the last click that got through, tracked per listener instance.
 */
package com.melrivex.ysy.util;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // lastClickTime starts at 0, so the first click always passes. A tap 1000 ms or less after
        // an accepted one is dropped without moving the time.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View view);
}
