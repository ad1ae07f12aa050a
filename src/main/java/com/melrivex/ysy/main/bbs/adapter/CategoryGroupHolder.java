package com.melrivex.ysy.main.bbs.adapter;

import android.widget.TextView;

import com.melrivex.ysy.widget.NoScrollGridView;

/**
 * 分类页Holder
 * 
 */
class CategoryGroupHolder {

	/**
	 * 组名称
	 */
	TextView title;
	/**
	 * 显示区域
	 */
	NoScrollGridView content;

}
