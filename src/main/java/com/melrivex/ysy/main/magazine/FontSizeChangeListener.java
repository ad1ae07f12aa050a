/*
 * Turns the settings popup's slider position into a reader text size with convertTextSize, for
 * example 0 to 80, and stores it in the reader's shared textSettings.
 */
package com.melrivex.ysy.main.magazine;

class FontSizeChangeListener implements TextSizeListener {
    final MagazineReaderActivity activity;

    FontSizeChangeListener(final MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSizeChanged(int textSize) {
        activity.textSettings.setTextSize(activity.convertTextSize(textSize));
    }
}
