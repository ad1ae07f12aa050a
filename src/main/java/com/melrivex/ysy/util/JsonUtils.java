package com.melrivex.ysy.util;

public class JsonUtils {
	public static boolean isJsonEmpty(org.json.a jo) {
		if (jo == null || jo.a() == 0)
			return true;
		return false;
	}
}
