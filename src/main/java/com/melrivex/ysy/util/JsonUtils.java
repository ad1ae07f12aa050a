/*
 * Reports whether a JSON array is null or holds no elements.
 */
package com.melrivex.ysy.util;

public class JsonUtils {
	public static boolean isJsonEmpty(org.json.JSONArray jo) {
		if (jo == null || jo.length() == 0)
			return true;
		return false;
	}
}
