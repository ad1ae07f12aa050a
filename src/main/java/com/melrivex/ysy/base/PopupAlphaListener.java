/*
 * Copies each frame's animated float value onto the popup mask's alpha, which drives the fades
 * that PopupDialog.animateAlpha starts.
 */
package com.melrivex.ysy.base;

import android.animation.ValueAnimator;

class PopupAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final PopupDialog popup;

    PopupAlphaListener(PopupDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        popup.maskView.setAlpha((Float) animation.getAnimatedValue());
    }
}
