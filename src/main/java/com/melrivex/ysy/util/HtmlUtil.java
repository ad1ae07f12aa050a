/*
 * Turns an HTML fragment into trimmed plain text through the platform's Html parser.
 */
package com.melrivex.ysy.util;

import android.text.Html;

/**
 * HTML 转纯文本（分享文字用）
 */
public class HtmlUtil {

	/**
	 * 去掉标签、解开实体；null 得到 ""
	 */
	public static String stripHtml(String html) {
		if (html == null) {
			return "";
		}
		return Html.fromHtml(html).toString().trim();
	}
}
