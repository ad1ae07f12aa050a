package com.melrivex.ysy.bean;

import java.util.ArrayList;

/**
 * A named group of categories; the item list is filled in place by its builder.
 */
public class BBSConfigItemGroup {
	private String name;
	private ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<CategoryItem> getItems() {
		return items;
	}
}
