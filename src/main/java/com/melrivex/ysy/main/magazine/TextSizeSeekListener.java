/*
 * Turns drags on the text size seek bar into one of three steps, 0, 50 or 100, measured against
 * the progress when the drag began. onStartTrackingTouch stores that start value in the popup's
 * lastProgress. onProgressChanged snaps to a new step once the drag moves more than 10 from it,
 * and onStopTrackingTouch resets the stored value to -1. Programmatic progress changes, which
 * report fromUser false, are ignored.
 */
package com.melrivex.ysy.main.magazine;

import android.widget.SeekBar;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReaderSettingsPopup popup;

    TextSizeSeekListener(ReaderSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // lastProgress stays at the drag's starting step for the whole drag. Starting at 100,
            // dragging to 30 (a drop of 70, over 60) gives 0, dragging to 80 (a drop of 20) gives
            // 50, and dragging to 95 (a drop of 5) falls to the last branch, which snaps the bar
            // back to 100. From 50, any move beyond 10 jumps straight to 100 or 0.
            if (popup.lastProgress == 100 && popup.lastProgress - progress > 60)
                popup.updateTextSize(seekBar, 0);
            else if (popup.lastProgress == 100 && popup.lastProgress - progress > 10)
                popup.updateTextSize(seekBar, 50);
            else if (popup.lastProgress == 0 && progress - popup.lastProgress > 60)
                popup.updateTextSize(seekBar, 100);
            else if (popup.lastProgress == 0 && progress - popup.lastProgress > 10)
                popup.updateTextSize(seekBar, 50);
            else if (popup.lastProgress == 50 && progress - popup.lastProgress > 10)
                popup.updateTextSize(seekBar, 100);
            else if (popup.lastProgress == 50 && popup.lastProgress - progress > 10)
                popup.updateTextSize(seekBar, 0);
            else
                seekBar.setProgress(popup.lastProgress);
        }
    }

    // 在刚开始拖动SeekBar的时候回调
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The start value is recorded only when no drag is already recorded, that is, while
        // lastProgress is below zero.
        final int progress = seekBar.getProgress();
        // 获得拖进度
        if (popup.lastProgress < 0)
            popup.lastProgress = progress;
    }

    // 在停止拖动SeekBar的时候回调
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Resetting to -1 lets the next drag record a fresh starting step.
        popup.lastProgress = -1;
    }
}
