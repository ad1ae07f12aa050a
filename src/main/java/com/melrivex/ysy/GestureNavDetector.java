/*
 * A GestureDetector built with an EdgeFlingListener, so the touches fed to it produce back and
 * forward callbacks from edge flings.
 */
package com.melrivex.ysy;

import android.content.Context;
import android.view.GestureDetector;

/**
 * 基于手势的导航探测类
 */
public class GestureNavDetector extends GestureDetector {

  public GestureNavDetector(Context context, NavigationCallback callback) {
    super(context, new EdgeFlingListener(context, callback));
  }

}
