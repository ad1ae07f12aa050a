/*
 * Restores the activity window to full opacity when the settings popup closes. show() had dimmed
 * it to 0.8.
 */
package com.melrivex.ysy.main.magazine;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ReaderSettingsPopup popup;

    PopupDismissListener(ReaderSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // 设置popup消失，Activity背景恢复
        if (popup.activityRef.get() != null)
            popup.setActivityAlpha(popup.activityRef.get(), 1f);
    }
}
