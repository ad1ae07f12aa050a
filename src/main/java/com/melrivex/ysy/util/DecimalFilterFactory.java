/*
 * Builds an InputFilter that tests the text as it would read after the edit against a pattern of
 * digits with an optional decimal part.
 */
package com.melrivex.ysy.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 小数输入限制：最多 digits 位小数
 */
public class DecimalFilterFactory {

	public static InputFilter createDecimalFilter(final int digits) {
		return new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
						+ dest.subSequence(dend, dest.length());
				// Returning null accepts the edit; returning an empty string rejects the inserted
				// text. With digits 2, "12.34" and "." pass, while "12.345" and "-1" are refused.
				return result.matches("\\d*(\\.\\d{0," + digits + "})?") ? null : "";
			}
		};
	}
}
