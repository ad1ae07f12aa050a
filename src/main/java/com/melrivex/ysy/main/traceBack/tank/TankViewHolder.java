/*
 * Caches a tank row's code and mode TextViews between getView calls.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.widget.TextView;

/**
 * 罐体档案历史信息项View（TextView）类
 */
class TankViewHolder {

	TextView codeView;
	TextView modeView;
	
}
