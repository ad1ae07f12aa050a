/*
 * Back action for a panel sub-page: restores the panel's first title, gives the more button back
 * its first listener or hides it, then fades the pager out and back in.
 */
package com.melrivex.ysy.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class PanelCloseListener implements View.OnClickListener {

	final FunctionButtonPanel panel;

	PanelCloseListener(FunctionButtonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.titleView.setText(panel.titleText);
		if (panel.moreListener != null) {
			panel.moreButton.setOnClickListener(panel.moreListener);
		} else {
			panel.moreButton.setVisibility(View.GONE);
		}
		// Each half runs 300 ms; PanelRestoreListener puts back the saved adapter while the pager
		// is fully transparent, so the swap is not seen.
		ObjectAnimator animFadeOut = ObjectAnimator.ofFloat(panel.pager, "alpha", 1f, 0f);
		animFadeOut.addListener(new PanelRestoreListener(this));
		ObjectAnimator animFadeIn = ObjectAnimator.ofFloat(panel.pager, "alpha", 0f, 1f);
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(animFadeOut).before(animFadeIn);
		animSet.setDuration(300);
		animSet.start();
	}

}
