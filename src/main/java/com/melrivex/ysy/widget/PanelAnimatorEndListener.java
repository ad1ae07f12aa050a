/*
 * Runs when a DashboardPanel animation ends: it stores the target as the panel's progress and
 * clamps displayPercent into 0 to 100, redrawing only when a clamp happened; a final 104.5 becomes
 * 100.
 */
package com.melrivex.ysy.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelAnimatorEndListener extends AnimatorListenerAdapter 
{
	final DashboardPanel panel;
	final float targetValue;
	
	PanelAnimatorEndListener(DashboardPanel panel, float targetValue)
	{
		this.panel = panel;
		this.targetValue = targetValue;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		
		panel.progress = targetValue;
		
		if (panel.displayPercent < 0)
		{
			panel.displayPercent = 0;
			panel.invalidate();
		}
		
		if (panel.displayPercent > 100)
		{
			panel.displayPercent = 100;
			panel.invalidate();
		}	
	}
}
