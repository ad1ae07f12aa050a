/*
 * Runnable posted to the popup's parent that completes dismissal through onDismissed, which
 * removes the views and resets the flags.
 */
package com.melrivex.ysy.base;

class PopupDismissTask implements Runnable {

    final PopupAnimationEndListener listener;

    PopupDismissTask(PopupAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.popup.onDismissed();
    }
}
