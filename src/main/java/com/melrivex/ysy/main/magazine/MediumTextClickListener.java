/*
 * Clicking the medium label sets the reader text size to 50, the middle of the steps 0, 50 and
 * 100.
 */
package com.melrivex.ysy.main.magazine;

import android.view.View;

class MediumTextClickListener implements View.OnClickListener {
    final ReaderSettingsPopup popup;

    MediumTextClickListener(ReaderSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.updateTextSize(popup.textSizeSeekBar, 50);
    }
}
