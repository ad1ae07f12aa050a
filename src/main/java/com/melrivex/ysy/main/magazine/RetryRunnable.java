/*
 * Delayed task that asks the article fragment to request its article again.
 */
package com.melrivex.ysy.main.magazine;

class RetryRunnable implements Runnable {
    final RetryClickListener listener;

    RetryRunnable(RetryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.onNetworkRetry();
    }
}
