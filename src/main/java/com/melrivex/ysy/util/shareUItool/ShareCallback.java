package com.melrivex.ysy.util.shareUItool;

/**
 * Told which platform the user picked on the share board.
 */
public interface ShareCallback {
    void onPlatformChosen(SnsPlatform clickedItem, String platform);
}
