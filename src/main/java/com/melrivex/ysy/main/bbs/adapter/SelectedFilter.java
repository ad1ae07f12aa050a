/*
 * Pairs a selected filter item's tags with the TextView that shows it. The selection map can then
 * report the tags and restyle that cell.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.widget.TextView;

/**
 * 选择的过滤器组
 * 
 */
public class SelectedFilter {

	private String tags;
	private TextView textView;

	public SelectedFilter(String tags, TextView textView) {
		this.tags = tags;
		this.textView = textView;
	}

	public String getTags() {
		return tags;
	}

	public TextView getTextView() {
		return textView;
	}
	

}
