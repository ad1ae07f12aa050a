package com.melrivex.ysy.util.shareUItool;

import android.widget.PopupWindow;

/**
 * How the share board is laid out, and who is told about a pick or a dismissal.
 */
public class ShareConfig {
    public static final int STYLE_DEFAULT = 0;

    public static final int POSITION_BOTTOM = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_TOP = 2;

    public int style = STYLE_DEFAULT;
    public int position = POSITION_BOTTOM;
    public int offset;

    private boolean landscape;
    private ShareCallback callback;
    private PopupWindow.OnDismissListener dismissListener;

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    /**
     * Told after the board closes itself; none unless one is given.
     */
    public PopupWindow.OnDismissListener getDismissListener() {
        return dismissListener;
    }
}
