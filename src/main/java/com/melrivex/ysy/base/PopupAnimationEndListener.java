/*
 * When the exit animation ends, this removes the mask if one is enabled and posts a
 * PopupDismissTask, so the container is removed after this callback returns rather than inside it.
 */
package com.melrivex.ysy.base;

import android.view.animation.Animation;

class PopupAnimationEndListener implements Animation.AnimationListener {

    final PopupDialog popup;

    PopupAnimationEndListener(PopupDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (popup.maskEnabled) {
            popup.parent.removeView(popup.maskView);
        }
        popup.parent.post(new PopupDismissTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
