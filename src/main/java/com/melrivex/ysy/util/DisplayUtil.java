/*
 * Static helpers that convert between dp, sp and pixels using the application's display metrics,
 * switch fullscreen and the action bar by orientation, and lock or free sensor rotation.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.WindowManager;

import com.melrivex.ysy._Application;

public class DisplayUtil {
	/**
	 * The cast truncates: at density 1.5, 1dp is 1.5 and returns 1; at density 2, 10dp returns 20.
	 */
	public static int dpToPx(float dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, _Application.getInstance().getResources().getDisplayMetrics());
	}
	/**
	 * actionBar must not be null. Landscape forces fullscreen and hides the bar; any other
	 * orientation reverses both flags and shows it. The isShowing checks skip hide or show when
	 * the bar is already in that state.
	 */
	public static void setFullScreen(Activity activity, ActionBar actionBar, int orientation) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			if (actionBar.isShowing() ) {
				actionBar.hide();
			}
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (!actionBar.isShowing() ) {
				actionBar.show();
			}
		}
	}

	public static void setAutoRotate(Activity activity, boolean enabled) {
		if (enabled) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
	}
	
	/**
	 * sp also follows the user's font scale in the display metrics, and the result is truncated as
	 * in dpToPx.
	 */
	public static int spToPx(float spValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, _Application.getInstance().getResources().getDisplayMetrics());
	}

	public static int pxToDp(float pxValue) {
		final float scale = _Application.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds instead of truncating: at density 3, 46px is 15.33 and
		// returns 15, while 47px is 15.67 and returns 16.
		return (int) (pxValue / scale + 0.5f);	
	}
}
