/*
 * Stops the detail screen's video player and then posts message 4 to the activity's handler, so
 * playback has stopped before the handler acts.
 */
package com.melrivex.ysy.main.management;

/**
 * ConfiguredTankRefreshRunnable runnable.
 */
class ConfiguredTankRefreshRunnable implements Runnable {

    final ConfiguredTankDetailActivity activity;

    ConfiguredTankRefreshRunnable(ConfiguredTankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stop any old playback
        activity.ezvizPlayer.stop();
        // Notify the handler
        activity.messageHandler.obtainMessage(4).sendToTarget();
    }

}
