/*
 * Runnable that calls the fragment's onNetworkRetry hook, reaching the fragment through the click
 * listener that posted it.
 */
package com.melrivex.ysy.base;

class FragmentRetryTask implements Runnable {

    final FragmentErrorClickListener listener;

    FragmentRetryTask(FragmentErrorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.onNetworkRetry();
    }

}
