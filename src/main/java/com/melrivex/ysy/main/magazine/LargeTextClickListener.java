/*
 * Clicking the large label sets the reader text size to 100, the top of the three steps 0, 50 and
 * 100.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

class LargeTextClickListener implements View.OnClickListener {
    final ReaderSettingsPopup popup;

    LargeTextClickListener(ReaderSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.updateTextSize(popup.textSizeSeekBar, 100);
    }
}
