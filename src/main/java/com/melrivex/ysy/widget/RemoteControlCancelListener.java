/*
 * Click listener that dismisses the RemoteControlDialog it holds; that dialog attaches one to its
 * cancel button.
 */
package com.melrivex.ysy.widget;

import android.view.View;

class RemoteControlCancelListener implements View.OnClickListener {

    final RemoteControlDialog owner;

    RemoteControlCancelListener(RemoteControlDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
