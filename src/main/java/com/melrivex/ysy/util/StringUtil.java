/*
 * String helpers for rounding to one decimal, joining two optional parts and testing for missing
 * values, where the literal text "null" also counts as missing.
 */
package com.melrivex.ysy.util;

import java.math.BigDecimal;

public class StringUtil {
	public static String formatOneDecimal(float value) {
		// BigDecimal keeps the float's exact binary value, so true ties are rare: 2.25f gives 2.2,
		// but 2.35f is stored just below 2.35 and gives 2.3.
		return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_DOWN).toString();
	}
	/**
	 * A blank s1 returns s2 untouched, even null; a blank s2 returns s1. For example,
	 * ("a","b",",") gives "a,b".
	 */
	public static String joinWithSeparator(String s1, String s2, String separator) {
		if (!isBlankOrNull(s1)) {
			if (isBlankOrNull(s2)) {
				s2 = s1;
			} else {
				s2 = s1 + separator + s2;
			}
		}
		return s2;
	}
	public static boolean isBlankOrNull(String string) {
        // Only an exact "null" counts, so " null " with spaces passes as present.
        return (string == null || string.trim().length() == 0 || "null".equals(string));
    }
	public static boolean isEmptyOrNull(String string) {
		return (string == null || string.length() == 0 || "null".equals(string));
	}
	public static boolean isEqual(String string1, String string2) {
		return ObjectUtils.equalsSafe(string1, string2);
	}
	public static String joinWithComma(String s1, String s2) {
		return joinWithSeparator(s1, s2, ",");
	}
}
