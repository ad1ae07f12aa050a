/*
 * When the grid's popup is dismissed, this also dismisses the share dialog, then notifies the
 * dismiss listener from the dialog's config if one is set.
 */
package com.melrivex.ysy.util.shareUItool;

import android.widget.PopupWindow;

class ShareDismissListener implements PopupWindow.OnDismissListener {

    final ShareDialog dialog;

    ShareDismissListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
        PopupWindow.OnDismissListener listener = null;
        if (dialog.config != null) {
            listener = dialog.config.getDismissListener();
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
