/*
 * Receives confirmed single taps and double taps that GestureLayout detects.
 */
package com.melrivex.ysy.widget;

import android.view.MotionEvent;

public interface GestureCallback {
	public void onSingleTap(MotionEvent event);

	public void onDoubleTap(MotionEvent event);
}
