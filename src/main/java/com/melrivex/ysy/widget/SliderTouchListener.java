/*
 * Pauses the Slider's auto scroll while a finger is down and restarts it on lift or cancel, so the
 * next turn comes a full interval after the touch ends.
 */
package com.melrivex.ysy.widget;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener implements View.OnTouchListener {
    final Slider slider;

    SliderTouchListener(Slider slider) {
        super();
        this.slider = slider;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                slider.autoScroller.start();
                break;
            case MotionEvent.ACTION_DOWN:
                slider.autoScroller.stop();
                break;
            default:
                break;
        }
        // Returning false leaves the touch for the ViewPager to handle swipes.
        return false;
    }
}
