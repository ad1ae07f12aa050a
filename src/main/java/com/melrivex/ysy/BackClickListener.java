/*
 * Click listener that sends a tap to the browser's shared back step: go back in page history, else
 * finish.
 */
package com.melrivex.ysy;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final BrowserActivity activity;

  BackClickListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.goBackOrExit();
  }
}
