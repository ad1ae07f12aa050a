/*
 * Runnable that calls the activity's onNetworkRetry hook, reaching the activity through the
 * listener that posted it.
 */
package com.melrivex.ysy.base;

class ErrorViewRetryTask implements Runnable {

    final ErrorViewClickListener listener;

    ErrorViewRetryTask(ErrorViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.onNetworkRetry();
    }

}
