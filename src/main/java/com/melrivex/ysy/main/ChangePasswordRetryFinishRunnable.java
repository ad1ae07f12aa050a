/*
 * Delayed task posted after a successful reset that closes the change-password screen, reaching
 * the activity through the retry callback and its submit listener.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.util.ActivityLauncher;

class ChangePasswordRetryFinishRunnable implements Runnable {

    final ChangePasswordRetryCallback owner;

    ChangePasswordRetryFinishRunnable(ChangePasswordRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityLauncher.finishWithAnim(owner.owner.activity);
    }
}
