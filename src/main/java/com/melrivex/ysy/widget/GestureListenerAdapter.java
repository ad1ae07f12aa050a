/*
 * Bridges GestureDetector callbacks to the GestureLayout's listener, read on each event so a later
 * setGestureListener takes effect.
 */
package com.melrivex.ysy.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {

	final GestureLayout layout;

	GestureListenerAdapter(GestureLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (layout.listener != null) {
			layout.listener.onDoubleTap(e);
		}
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Fires only once no second tap follows, so a double tap is not also reported as single.
		if (layout.listener != null) {
			layout.listener.onSingleTap(e);
		}
		return super.onSingleTapConfirmed(e);
	}
}
