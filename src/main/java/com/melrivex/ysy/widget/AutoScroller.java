/*
 * Runnable that moves the Slider's ViewPager one page forward every Slider.autoScrollInterval ms
 * by reposting itself on the slider's handler.
 */
package com.melrivex.ysy.widget;

class AutoScroller implements Runnable {
    final Slider slider;

    AutoScroller(Slider slider) {
        super();
        this.slider = slider;
    }

    public void start() {
        // Clearing first keeps at most one pending post, however often start is called.
        stop();
        slider.handler.postDelayed(this, Slider.autoScrollInterval);
    }

    public void stop() {
        slider.handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        int currentItem = slider.viewPager.getCurrentItem();

        if (currentItem == Integer.MAX_VALUE) {
            stop();
            return;
        }

        slider.viewPager.setCurrentItem(++currentItem);
        slider.handler.postDelayed(this, Slider.autoScrollInterval);
    }
}
