/*
 * Popup that shows a menu item's children as paged grids of FunctionButtonPanels, nine per page,
 * with a page indicator. showFunctions builds the pages and shows the dialog. The go-back button
 * is handed to every panel as its more button; it starts hidden and is shown when a panel opens a
 * sub-page. The close button dismisses the popup, and a page-change listener keeps the indicator
 * in step.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.ViewPagerAdapter;
import com.melrivex.ysy.base.PopupDialog;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.widget.CustomViewPager;
import com.melrivex.ysy.widget.PageIndicator;

import java.util.ArrayList;

public class SecondaryFunctionPopup extends PopupDialog {

	private ImageButton goBackButton;
	private ImageButton closeButton;
	private TextView titleView;
	CustomViewPager pager;
	private View contentView;
	PageIndicator pageIndicator;

	public SecondaryFunctionPopup(Activity activity) {
		super(activity);
		contentView = LayoutInflater.from(activity).inflate(R.layout.secondary_func_pop, null);
		contentView.setBackgroundResource(R.color.white);
		setContentView(contentView);
		findViews();
		bindListeners();
	}

	/**
	 * Does nothing, and shows nothing, once the activity has been collected.
	 */
	public void showFunctions(MenuItem config) {
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		ArrayList<MenuItem> functionList = config.getChildren();
		titleView.setText(config.titleRes);

		// Same split as in the panel's sub-pages: 12 children give (12 - 1) / 9 + 1 = 2 pages,
		// holding nine and three items.
		int count = functionList.size();
		// Nine buttons per page
		int pageCount = (count - 1) / 9 + 1;
		ArrayList<View> pages = new ArrayList<View>();
		for (int i = 0; i < pageCount; i++) {
			// A null more listener makes each panel hide the go-back button when its sub-page
			// closes, rather than rebinding it.
			pages.add(
					new FunctionButtonPanel(activityRef.get(), pager, pageIndicator, goBackButton, titleView, null,
							functionList.subList(i * 9, (i + 1) * 9 > count ? count : (i + 1) * 9))
									.getContentView());
		}
		pager.setAdapter(new ViewPagerAdapter(pages));
		pageIndicator.setupIndicatorAtFirst(pages.size(), pager);
		show();
	}

	/**
	 * Hides go-back each time the popup shows, since an earlier sub-page may have left it visible.
	 */
	@Override
	public void onShow(Bundle extras) {
		goBackButton.setVisibility(View.GONE);
	}

	protected void findViews() {
		goBackButton = (ImageButton) contentView.findViewById(R.id.go_back);
		closeButton = (ImageButton) contentView.findViewById(R.id.close);
		titleView = (TextView) contentView.findViewById(R.id.title);
		pager = (CustomViewPager) contentView.findViewById(R.id.viewpager);
		pageIndicator = (PageIndicator) contentView.findViewById(R.id.page_indicator);
	}

	protected void bindListeners() {
		closeButton.setOnClickListener(new PopupCloseListener(this));
		pager.addOnPageChangeListener(new PageChangeListener(this));
	}
}
