package com.melrivex.ysy.util;

import com.melrivex.ysy.adapter.StyledSpinnerAdapter;

public class ListIndexUtil {
	/**
	 * Returns the index of the first item whose name matches, or 0 when none does, so a missing
	 * value selects the first item.
	 */
	public static int indexOfName(String name, StyledSpinnerAdapter adapter) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItemAt(i).getText().equals(name)) {
				return i;
			}
		}
		return 0;
	}
	
	public static int indexOfKey(String key, StyledSpinnerAdapter adapter) {
		for (int i = 0; i < adapter.getCount(); i++) {
			// Only the first key of each item is compared.
			if (adapter.getItemAt(i).getTags()[0].equals(key)) {
				return i;
			}
		}
		return 0;
	}
	
	public static int indexOfKeyIfValid(String key, StyledSpinnerAdapter adapter) {
		// A blank key, or the literal "null", returns 0 without scanning the items.
		if (!StringUtil.isBlankOrNull(key)) {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.getItemAt(i).getTags()[0].equals(key)) {
					return i;
				}
			}
		}
		return 0;
	}
}
