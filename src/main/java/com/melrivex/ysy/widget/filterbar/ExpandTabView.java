/*
 * Horizontal filter bar: setContentViews adds one toggle button per supplied view, with vertical
 * separators between toggles, and wraps each view in a full-screen, semi-transparent container.
 * One PopupWindow, created lazily, shows the checked toggle's container below the bar.
 * TabToggleClickListener sets currentToggle and currentIndex before calling toggle, while
 * TabCloseClickListener and dismissPopup close the popup. Content views that implement
 * FilterContentView get onShow and onHide calls as the popup opens and closes.
 */
package com.melrivex.ysy.widget.filterbar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melrivex.ysy.R;

import java.util.ArrayList;

// 展开Tab
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener
{
	private Context context;
	/**
	 * Wrapping container per content view; index i matches toggleButtons entry i and toggle tag i.
	 */
	private ArrayList<RelativeLayout> contentLayouts = new ArrayList<>();
	private ArrayList<ToggleButton> toggleButtons = new ArrayList<>();
	private int screenWidth;
	private int screenHeight;
	/**
	 * Vertical offset for showAsDropDown; 0 puts the popup right under the bar.
	 */
	private final int anchorOffset = 0;
	private PopupWindow popupWindow;
	/**
	 * Index of the toggle last clicked, set by TabToggleClickListener before toggle runs.
	 */
	int currentIndex;
	ToggleButton currentToggle;
	OnTabSelectedListener tabListener;

	public ExpandTabView(Context context)
	{
		super(context);
		initDisplay(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initDisplay(context);
	}

	/**
	 * The context must be an Activity or the cast throws; the screen size read here becomes the
	 * popup size.
	 */
	private void initDisplay(Context context)
	{
		this.context = context;
		this.screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
		this.screenHeight = ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();

		setOrientation(HORIZONTAL);
	}

	/**
	 * Needs currentToggle and currentIndex set and at least one content view. Checked and hidden:
	 * show. Checked and already showing, as when switching tabs: dismiss, and onDismiss reopens
	 * with the new content. Unchecked and showing: close.
	 */
	final void toggle()
	{
		if (this.popupWindow == null)
		{
			// Created once at full screen size with the first selected container; later tabs swap
			// content in showPopup.
			this.popupWindow = new PopupWindow(this.contentLayouts.get(this.currentIndex), this.screenWidth, this.screenHeight);
			this.popupWindow.setAnimationStyle(R.style.filterbar_popup_animation);
			// Not focusable, so the popup does not take focus from the bar.
			this.popupWindow.setFocusable(false);
			this.popupWindow.setOutsideTouchable(true);
		}

		if (this.currentToggle.isChecked())
		{
			if (!this.popupWindow.isShowing())
			{
				showPopup(this.currentIndex);
			} else
			{
				// Set only for this switch, so onDismiss reopens the popup with the new tab's
				// content and then clears itself.
				this.popupWindow.setOnDismissListener(this);
				this.popupWindow.dismiss();

				hidePopup();
			}
		} else if (this.popupWindow.isShowing())
		{
			this.popupWindow.dismiss();
			hidePopup();
		}
	}

	/**
	 * onShow goes to the content at currentIndex while the popup content comes from position;
	 * callers pass currentIndex so both match.
	 */
	private void showPopup(int position)
	{
		View currentPopupContent = this.contentLayouts.get(this.currentIndex).getChildAt(0);
		if (currentPopupContent instanceof FilterContentView)
		{
			((FilterContentView) currentPopupContent).onShow();
		}

		// Content is replaced only when a different container is needed.
		if (this.popupWindow.getContentView() != this.contentLayouts.get(position))
		{
			this.popupWindow.setContentView(this.contentLayouts.get(position));
		}
		this.popupWindow.showAsDropDown(this, 0, anchorOffset);
	}

	/**
	 * Only the container's first child, the wrapped content view, is checked for the hook.
	 */
	private void hidePopup()
	{
		View currentPopupContent = this.contentLayouts.get(this.currentIndex).getChildAt(0);
		if (currentPopupContent instanceof FilterContentView)
		{
			((FilterContentView) currentPopupContent).onHide();
		}
	}

	/**
	 * Returns an empty string for a position past the end or a toggle with no text; position must
	 * not be negative.
	 */
	public String getToggleText(int position)
	{
		String str = "";
		if(position<toggleButtons.size()&&toggleButtons.get(position).getText()!=null)
		{
			str=toggleButtons.get(position).getText().toString();
		}
		return str;
	}

	/**
	 * A position past the end is ignored.
	 */
	public void setToggleText(String str, int position)
	{
		if(position<toggleButtons.size())
		{
			toggleButtons.get(position).setText(str);
		}
	}

	/**
	 * Each call appends tabs to the existing lists rather than replacing them.
	 */
	public void setContentViews(ArrayList<View> contentViews)
	{
		if (this.context != null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < contentViews.size(); i++)
			{
				RelativeLayout popupContentLayout = new RelativeLayout(this.context);
				RelativeLayout.LayoutParams layoutPatams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Side margins of 10 raw pixels.
				layoutPatams.leftMargin = 10;
				layoutPatams.rightMargin = 10;
				popupContentLayout.addView(contentViews.get(i), layoutPatams); // 弹出项
				this.contentLayouts.add(popupContentLayout);

				popupContentLayout.setTag(0);
				ToggleButton toggle = (ToggleButton) layoutInflater
						.inflate(R.layout.filterbar_toggle_button, this, false);// 顶部item
				this.addView(toggle);

				TextView separator = new TextView(this.context); // 分隔条，一条垂直线
				separator.setBackgroundResource(R.drawable.choosebar_line);
				// A separator follows every toggle except the last, so three views give toggle,
				// line, toggle, line, toggle.
				if (i < contentViews.size() - 1)
				{
					this.addView(separator, new LayoutParams(
							2, LayoutParams.FILL_PARENT));
				}
				this.toggleButtons.add(toggle);

				// TabToggleClickListener reads this tag back as the tab index.
				toggle.setTag(i);
				popupContentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_background_black));
				// Tapping the dimmed area of a container closes the popup.
				popupContentLayout.setOnClickListener(new TabCloseClickListener(this));
				toggle.setOnClickListener(new TabToggleClickListener(this)); // 顶部开关
			}
		}
	}

	/**
	 * Returns true only when a showing popup was closed; it also unchecks the current toggle so
	 * the bar matches.
	 */
	public boolean dismissPopup()
	{
		boolean dismiss = false;
		if (this.popupWindow != null && this.popupWindow.isShowing())
		{
			this.popupWindow.dismiss();
			hidePopup();
			if (this.currentToggle != null)
				this.currentToggle.setChecked(false);
			dismiss = true;
		}

		return dismiss;
	}

	/**
	 * Registered only during a tab switch in toggle; it reopens for the new currentIndex and
	 * unregisters so ordinary dismissals do not reopen.
	 */
	@Override
	public void onDismiss()
	{
		showPopup(this.currentIndex);
		popupWindow.setOnDismissListener(null);
	}
}
