/*
 * Listens to the enter animation and, when it ends, calls the popup's onHide with the arguments
 * passed to show; start and repeat events are ignored.
 */
package com.melrivex.ysy.base;

import android.os.Bundle;
import android.view.animation.Animation;

class PopupAnimationListener implements Animation.AnimationListener {

    final PopupDialog popup;
    final Bundle arguments;

    PopupAnimationListener(PopupDialog popup, Bundle arguments) {
        this.popup = popup;
        this.arguments = arguments;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.onHide(arguments);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
