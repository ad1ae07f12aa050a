package com.melrivex.ysy.widget;

import android.view.View;

/**
 * One row of OptionsPopup: a title string resource, an icon drawable resource and the listener
 * the row runs when tapped.
 */
public class OptionItem {

    /**
     * String resource id; OptionsPopup reads it directly.
     */
    final int title;
    private final int iconRes;
    private final View.OnClickListener onClickListener;

    public OptionItem(int title, int iconRes, View.OnClickListener onClickListener) {
        this.title = title;
        this.iconRes = iconRes;
        this.onClickListener = onClickListener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
