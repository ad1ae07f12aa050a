/*
 * Delayed task that closes the change-password screen after a successful change, reaching the
 * activity through the callback and its submit listener.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.util.ActivityLauncher;

class ChangePasswordFinishRunnable implements Runnable {

    final ChangePasswordResponseCallback owner;

    ChangePasswordFinishRunnable(ChangePasswordResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityLauncher.finishWithAnim(owner.owner.activity);
    }
}
