package com.melrivex.ysy.util;

import com.melrivex.ysy.adapter.SpinnerItem;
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

	/**
	 * Like indexOfKeyIfValid, but a key that no item holds, such as a stored year the list doesn't
	 * offer, is first added in front as an item showing the key itself.
	 */
	public static int indexOfKeyAddingMissing(String key, StyledSpinnerAdapter adapter) {
		int index = indexOfKeyIfValid(key, adapter);
		if (!StringUtil.isBlankOrNull(key) && !adapter.getItemAt(index).getTags()[0].equals(key)) {
			adapter.insert(new SpinnerItem(key, new String[]{key}), 0);
			return 0;
		}
		return index;
	}
}
