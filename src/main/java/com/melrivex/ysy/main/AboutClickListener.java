/*
 * Forwards a click on its view to the owning AboutActivity's handleBack, so it behaves like Back.
 */
package com.melrivex.ysy.main;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
