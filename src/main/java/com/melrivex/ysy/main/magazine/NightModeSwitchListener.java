/*
 * Passes each change of the night mode switch to ReaderSettingsPopup.updateNightMode, which saves
 * the value and restyles the popup.
 */
package com.melrivex.ysy.main.magazine;

import com.suke.widget.SwitchButton;

class NightModeSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final ReaderSettingsPopup popup;

    NightModeSwitchListener(ReaderSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        popup.updateNightMode(isChecked);
    }
}
