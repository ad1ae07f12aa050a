/*
 * Scrolls the activity's scroll view all the way down. ConfirmAddConsumableListener posts it after
 * adding a row, and it reaches the activity through that listener.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable
{
	final ConfirmAddConsumableListener parentListener;
	
	ScrollToBottomRunnable(ConfirmAddConsumableListener listener)
	{
		parentListener = listener;
	}

	@Override
	public void run()
	{
		parentListener.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
