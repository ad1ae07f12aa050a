/*
 * Hooks that PopupDialog calls on show, at the end of the enter animation, at dismiss start and
 * after removal.
 */
package com.melrivex.ysy.base;

public interface PopupCallback {

    void onShow();

    void onHide();

    void onDismissStart();

    void onDestroyed();
}
