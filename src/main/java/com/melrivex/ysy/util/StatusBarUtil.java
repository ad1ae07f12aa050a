/*
 * Reads the system status bar height and styles the status bar by trying three helpers in turn,
 * falling back to a colored view laid over the top of the content area.
 */
package com.melrivex.ysy.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;

public class StatusBarUtil {
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		// getIdentifier returns 0 when the dimension is missing, and getDimensionPixelSize then
		// throws Resources.NotFoundException.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}
	
	/**
	 * Returns which path applied the style: 1, 2 or 3 for the first helper that reports success,
	 * or 0 for the fallback view. Later helpers are not tried once one succeeds.
	 */
	public static int applyStatusBarStyle(BaseActivity activity, boolean statusBarDark) {
		boolean success;
		StatusBarUtils statusBarUtils = new StatusBarUtils();
		success = statusBarUtils.setMiuiStatusBarDark(activity, statusBarDark);
		if (success) {
			return 1;
		}
		MeizuStatusBarUtil meizuStatusBarUtil = new MeizuStatusBarUtil();
		success = meizuStatusBarUtil.setDarkStatusBarIcon(activity, statusBarDark);
		if (success) {
			return 2;
		}
		StatusBarHelper statusBarHelper = new StatusBarHelper();
		success = statusBarHelper.setFullscreen(activity, statusBarDark);
		if (success) {
			return 3;
		}
		ViewGroup contentView = (ViewGroup)activity.findViewById(android.R.id.content);
		// The tag lets repeated calls reuse one full-width view of status bar height instead of
		// stacking new ones.
		View statusBarBackground = contentView.findViewWithTag("statusBarBackground");
		if (statusBarBackground == null) {
			statusBarBackground = new View(activity);
			statusBarBackground.setTag("statusBarBackground");
			contentView.addView(statusBarBackground, ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
		}
		// statusBarDark true selects the light gradient drawable; false selects colorPrimaryNight.
		statusBarBackground.setBackgroundResource(statusBarDark ? R.drawable.bg_status_bar_light_gradient : R.color.colorPrimaryNight);
		return 0;
	}
}
