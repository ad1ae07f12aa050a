/*
 * FrameLayout that feeds its touch events to a GestureDetector and reports taps to an optional
 * GestureCallback.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GestureLayout extends FrameLayout {

	GestureCallback listener;

	public GestureLayout(Context context) {
		this(context, null);
	}

	public GestureLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GestureLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Clickable so the layout accepts ACTION_DOWN and keeps receiving the rest of the gesture;
		// otherwise the detector never sees a full tap.
		setClickable(true);
	}

	public void setGestureListener(GestureCallback listener) {
		this.listener = listener;
	}

	/**
	 * Field initializers run after the FrameLayout constructor, so getContext is already set here.
	 */
	private GestureDetector gestureDetector = new GestureDetector(
			getContext(), new GestureListenerAdapter(this));

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gestureDetector.onTouchEvent(event);

		return super.onTouchEvent(event);
	}

}
