/*
 * When the toolbar's right button is tapped, it opens the reader's settings popup, layoutHelper.
 * initViews must have created the popup before any tap arrives.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

class FontSizeClickListener implements View.OnClickListener {
    final MagazineReaderActivity activity;

    FontSizeClickListener(final MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.layoutHelper.show();
    }
}
