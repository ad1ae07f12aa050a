/*
 * Sorts each fling by where it starts and which way it moves: a rightward fling from the left edge
 * calls onBack, and a leftward one from the right edge calls onForward.
 */
package com.melrivex.ysy;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听
 */
class EdgeFlingListener extends GestureDetector.SimpleOnGestureListener {
  final Context context;
  final NavigationCallback callback;

  EdgeFlingListener(Context context, NavigationCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                         float velocityY) {
    float dx = e2.getX() - e1.getX();
    float startX = e1.getX();
    int screenWidth = ((_Application) context.getApplicationContext())
        .getScreenWidth();
    // 30 is in pixels, like getX; on a 1080-wide screen a forward fling must start beyond x =
    // 1050. Every fling is reported as handled.
    if (dx > 0 && startX < 30) {
      callback.onBack();
    } else if (dx < 0 && startX > screenWidth - 30) {
      callback.onForward();
    }
    return true;
  }

}
