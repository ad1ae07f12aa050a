/*
 * Notified with the new night-mode state when it changes.
 */
package com.melrivex.ysy.main.magazine;

public interface OnNightModeChangedListener {
    void onNightModeChanged(boolean newMode);
}
