package com.melrivex.ysy.main.bbs.adapter;

import android.widget.TextView;

import com.melrivex.ysy.widget.NoScrollGridView;

/**
 * 过滤器的Holder
 * 
 */
class FilterGroupHolder {

	/**
	 * 标题
	 */
	TextView title;
	/**
	 * 内容
	 */
	NoScrollGridView content;
}
