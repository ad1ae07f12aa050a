/*
 * Receives the newly chosen reader text size. ReaderSettingsPopup only ever sends 0, 50 or 100.
 */
package com.melrivex.ysy.main.magazine;

public interface TextSizeListener {
    void onTextSizeChanged(int newTextSize);
}
