/*
 * Click listener that finishes the browser with the exit animation at once, ignoring any page
 * history.
 */
package com.melrivex.ysy;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class CloseClickListener implements View.OnClickListener {
  final BrowserActivity activity;

  CloseClickListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ActivityLauncher.finishWithAnim(activity);
  }
}
