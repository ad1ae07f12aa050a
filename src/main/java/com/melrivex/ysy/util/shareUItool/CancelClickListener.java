/*
 * Forwards a tap on the share board's cancel bar to the dismiss listener; with no listener, the
 * tap does nothing.
 */
package com.melrivex.ysy.util.shareUItool;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements View.OnClickListener {

    final PopupWindow.OnDismissListener listener;

    CancelClickListener(PopupWindow.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
