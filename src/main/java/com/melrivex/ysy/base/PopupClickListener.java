/*
 * Dismisses the popup when its full-size container is tapped outside the clickable content view.
 */
package com.melrivex.ysy.base;

import android.view.View;

class PopupClickListener implements View.OnClickListener {

    final PopupDialog popup;

    PopupClickListener(PopupDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
