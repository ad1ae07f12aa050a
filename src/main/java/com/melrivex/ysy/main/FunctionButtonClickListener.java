/*
 * Debounced click handler for one grid button that picks an action from its MenuItem: send a
 * logged-out user to login, open a sub-page of children, or run the item itself.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DebouncedClickListener;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.UserSession;

class FunctionButtonClickListener extends DebouncedClickListener {

	final FunctionButtonPanel panel;
	final MenuItem buttonConfig;
	final TextView titleView;

	FunctionButtonClickListener(FunctionButtonPanel panel, MenuItem config, TextView title) {
		this.panel = panel;
		this.buttonConfig = config;
		this.titleView = title;
	}

	@Override
	public void onSafeClick(View v) {
		Activity activity = panel.activityRef.get();
		// Empty slots get a listener with a null config, so their clicks end here.
		if (buttonConfig == null || activity == null) {
			return;
		}
		// Items with showArrow need a session; items with children crossfade into a sub-grid; leaf
		// items call open, and enableButtons then enables all nine buttons of this panel.
		if (buttonConfig.showArrow && (!UserSession.isLoggedIn())) {
			ActivityLauncher.startActivityWithAnim(activity, new Intent(activity, LoginActivity.class));
		} else if (!StringListUtils.isListEmpty(buttonConfig.getChildren())) {
			panel.crossfadeToPage(panel.contentView, titleView, buttonConfig);
		} else {
			buttonConfig.open();
			panel.enableButtons();
		}
	}

}
