/*
 * Maps edge swipes onto the browser: back reuses goBackOrExit, and forward moves ahead only when
 * forward history exists, otherwise doing nothing.
 */
package com.melrivex.ysy;

class BrowserNavigationCallback implements NavigationCallback {
  final BrowserActivity activity;

  BrowserNavigationCallback(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBack() {
    activity.goBackOrExit();
  }

  @Override
  public void onForward() {
    if (activity.webView.canGoForward()) {
      activity.webView.goForward();
    }
  }
}
