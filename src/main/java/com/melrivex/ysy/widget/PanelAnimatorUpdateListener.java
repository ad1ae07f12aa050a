/*
 * Per-frame callback that copies the animator's current value into the panel's displayPercent and
 * redraws; the animator must produce Float values or the cast fails.
 */
package com.melrivex.ysy.widget;

import android.animation.ValueAnimator;

class PanelAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener 
{
	final DashboardPanel panel;
	
	PanelAnimatorUpdateListener(DashboardPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		panel.displayPercent = (Float)animation.getAnimatedValue();
		panel.invalidate();
	}
}
