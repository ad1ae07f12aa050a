/*
 * Clicking the small label sets the reader text size to 0, the lowest of the steps 0, 50 and 100.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

class SmallTextClickListener implements View.OnClickListener {
    final ReaderSettingsPopup popup;

    SmallTextClickListener(ReaderSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.updateTextSize(popup.textSizeSeekBar, 0);
    }
}
