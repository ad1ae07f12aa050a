/*
 * Observable that holds the reader's text size and night mode, shared by the article fragments
 * that observe it.
 */
package com.melrivex.ysy.main.magazine;

import java.util.Observable;

public class ReaderSettings extends Observable {
    private int textSize;
    private boolean nightMode;

    public ReaderSettings(int textSize, boolean nightMode) {
        this.textSize = textSize;
        this.nightMode = nightMode;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * notifyObservers runs every time but reaches observers only after setChanged. Setting 50 when
     * the size is already 50 therefore notifies no one.
     */
    public void setTextSize(int textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            setChanged();
        }

        notifyObservers();
    }

    /**
     * Works the same way as setTextSize: repeating the current mode notifies no observer.
     */
    public void setNightMode(boolean nightMode) {
        if (this.nightMode != nightMode) {
            this.nightMode = nightMode;
            setChanged();
        }

        notifyObservers();
    }

    public boolean isNightMode() {
        return nightMode;
    }
}
