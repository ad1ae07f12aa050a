/*
 * Popup listing option rows, each with an icon, a title and its own click handler, with light gray
 * dividers between rows. It is placed over the activity view whose id is passed in and fades in
 * and out, and a click on the root layout itself dismisses it.
 */
package com.melrivex.ysy.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.PopupDialog;

import java.util.List;

public class OptionsPopup extends PopupDialog
{
	private LinearLayout optionsContainer;
	public OptionsPopup(Activity context, @IdRes int contentContainer, List<OptionItem> items)
	{
		super(context, (ViewGroup) context.findViewById(contentContainer),
				false, R.anim.fade_in, R.anim.fade_out);

		View view = LayoutInflater.from(context).inflate(R.layout.layout_options_popup, null);
		optionsContainer = (LinearLayout) view.findViewById(R.id.options_container);
		// Rows are filled into optionsContainer before the view is set as content.
		addOptions(context, items);
		setContentView(view);

		view.setOnClickListener(new OptionsPopupClickListener(this));
	}

	public void hide()
	{
		dismiss();
	}

	/**
	 * Inflates one row per item, in list order, into optionsContainer; an empty list leaves the
	 * container empty.
	 */
	private void addOptions(Context context, List<OptionItem> optionsMenu)
	{
		int total = optionsMenu.size();
		for (int i = 0; i < total; i++)
		{
			final OptionItem item = optionsMenu.get(i);
			View view = LayoutInflater.from(context).inflate(R.layout.item_options_popup, optionsContainer, false);
			ImageView optionIconIv = (ImageView) view.findViewById(R.id.option_icon_iv);
			optionIconIv.setImageResource(item.getIconRes());
			((TextView)view.findViewById(R.id.option_title_tv)).setText(item.title);

			view.setOnClickListener(item.getOnClickListener());
			optionsContainer.addView(view);

			// A divider follows every row except the last, so three items give row, divider, row,
			// divider, row.
			if (i < total - 1) // 分隔线
			{
				View divider = LayoutInflater.from(context).inflate(R.layout.horizontal_light_gray_divider, optionsContainer, false);
				optionsContainer.addView(divider);
			}
		}
	}
}
