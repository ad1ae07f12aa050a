/*
 * When the fade-out half of the panel crossfade ends, this switches the pager to the chosen item's
 * sub-page, titled with the tapped button's label text.
 */
package com.melrivex.ysy.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.melrivex.ysy.main.menu.MenuItem;

class CrossfadeEndListener extends AnimatorListenerAdapter {

	final FunctionButtonPanel panel;
	final TextView titleView;
	final MenuItem config;

	CrossfadeEndListener(FunctionButtonPanel panel, TextView title, MenuItem config) {
		this.panel = panel;
		this.titleView = title;
		this.config = config;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		panel.showSubPage(titleView.getText().toString(), config);
	}

}
