/*
 * Click listener that leaves the splash early, stopping the countdown and opening the main screen.
 */
package com.melrivex.ysy;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
  final SplashActivity activity;

  SkipClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finishToMain();
  }

}
