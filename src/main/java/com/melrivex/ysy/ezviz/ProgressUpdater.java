/*
 * Fakes progress between loading stages: when run, if its stage is still the current one, it shows
 * a value up to 19 above that stage.
 */
package com.melrivex.ysy.ezviz;

import java.util.Random;

class ProgressUpdater implements Runnable {

    final RealPlayController player;
    final int expected;

    ProgressUpdater(RealPlayController player, int expected) {
        this.player = player;
        this.expected = expected;
    }

    @Override
    public void run() {
        if (player.loadingView != null) {
            Integer progress = (Integer) player.loadingView.getTag();
            // An expected value of 40 shows a number from 40 to 59%.
            if (progress != null && progress == expected) {
                Random r = new Random();
                player.loadingView.setLoadingText(expected + r.nextInt(20) + "%");
            }
        }
    }
}
