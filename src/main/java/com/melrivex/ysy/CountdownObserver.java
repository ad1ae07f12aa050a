/*
 * Maps countdown ticks to seconds left: ticks 0..5 give 5..0 and update the button label, and 0
 * opens the main screen.
 */
package com.melrivex.ysy;

import io.reactivex.functions.Consumer;

class CountdownObserver implements Consumer<Long> {
  final SplashActivity activity;

  CountdownObserver(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Long aLong) {
    long result = 5 - aLong;
    if (result == 0) {
      activity.finishToMain();
    } else {
      activity.skipButton.setText("跳过 " + result);
    }
  }
}
