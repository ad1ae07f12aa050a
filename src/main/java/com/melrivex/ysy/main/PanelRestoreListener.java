/*
 * At the end of the close fade-out, puts back the panel's saved pager adapter and indicator state
 * through restoreState.
 */
package com.melrivex.ysy.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelRestoreListener extends AnimatorListenerAdapter {

	final PanelCloseListener parentListener;

	PanelRestoreListener(PanelCloseListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		parentListener.panel.restoreState();
	}

}
