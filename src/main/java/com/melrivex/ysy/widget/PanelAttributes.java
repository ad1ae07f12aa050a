/*
 * Reads a DashboardPanel's styled XML attributes once, in the constructor, and keeps them as plain
 * values behind getters. Each attribute is read by its index in the AttrRes.DashBoardPanel array,
 * falling back to a resource or a literal default when it is absent. The TypedArray is recycled
 * before the constructor returns, so no reads happen later.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.melrivex.ysy.AttrRes;
import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DisplayUtil;

public class PanelAttributes
{
	private String title = "";
	private int textSize;
	private int radius;
	private String subtitle;
	private int textColor;
	private int backgroundColor;
	private int tickColor;
	private int borderColor;
	private float value;
	private float maxValue;
	private int lineWidth;
	private int lineColor;
	private CharSequence[] items;
	private int labelColor;
	private float labelSize;
	private int needleColor;
	private int startColor;
	private int warnColor;
	private int endColor;
	
	public PanelAttributes(Context context, AttributeSet attrs, int defStyle)
	{
		// defStyle names a default style attribute; the 0 means no fallback style resource.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrRes.DashBoardPanel, defStyle, 0);
		
		textSize = a.getDimensionPixelSize(DisplayUtil.spToPx(0), 
				context.getResources().getDimensionPixelSize(R.dimen.content_text_size));
		// getString returns null for a missing attribute, so title then becomes null, replacing
		// its empty initial value.
		title = a.getString(1);
		// getDimension gives pixels, and the fallback 24 is returned as-is, as raw pixels rather
		// than dp.
		radius = (int) a.getDimension(3, 24);
		subtitle = a.getString(4);
		textColor = a.getColor(6,
				context.getResources().getColor(R.color.lightblack));
		
		// A color of 0 is fully transparent, so background, tick and border default to
		// transparent.
		backgroundColor = a.getColor(5, 0); // 默认无背景色
		
		tickColor = a.getColor(7, 0); // 默认无突出颜色
		borderColor = a.getColor(8, 0); // 默认无边框颜色
		
		// Both are read with getInt and stored as floats; the maximum falls back to 120 when
		// absent.
		value = a.getInt(9, 0);
		maxValue = a.getInt(10, 120);
		lineWidth=(int) a.getDimension(2, 0); // 默认无圆弧线
		lineColor = a.getColor(11,
				context.getResources().getColor(R.color.skyblue));
		
		// items is null when the attribute is absent, so callers of getItems must allow for null.
		items = a.getTextArray(12);
		
		labelColor = a.getColor(14,
				context.getResources().getColor(android.R.color.black));
		// A missing label size falls back to 10 raw pixels.
		labelSize = a.getDimension(13, 10);
		
		needleColor = a.getColor(15,
				context.getResources().getColor(R.color.mediumaquamarine));
		// needleColor and startColor share the same default color resource.
		startColor = a.getColor(18,
				context.getResources().getColor(R.color.mediumaquamarine));
		warnColor = a.getColor(16,
				context.getResources().getColor(R.color.crimson));
		endColor = a.getColor(17,
				context.getResources().getColor(R.color.orange));

		// Must come after the last read from a, which is not used afterwards.
		a.recycle();
	}

	public int getNeedleColor()
	{
		return needleColor;
	}

	public int getLineColor()
	{
		return lineColor;
	}

	public int getLineWidth()
	{
		return lineWidth;
	}

	public float getValue()
	{
		return value;
	}

	public float getMaxValue()
	{
		return maxValue;
	}

	public int getBorderColor()
	{
		return borderColor;
	}

	public int getTickColor()
	{
		return tickColor;
	}

	public int getBackgroundColor()
	{
		return backgroundColor;
	}

	public int getTextSize()
	{
		return textSize;
	}

	public String getTitle()
	{
		return title;
	}

	public int getRadius()
	{
		return radius;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public int getTextColor()
	{
		return textColor;
	}

	public CharSequence[] getItems()
	{
		return items;
	}

	public float getLabelSize()
	{
		return labelSize;
	}

	public int getLabelColor()
	{
		return labelColor;
	}

	public int getStartColor()
	{
		return startColor;
	}

	public int getWarnColor()
	{
		return warnColor;
	}

	public int getEndColor()
	{
		return endColor;
	}
}
