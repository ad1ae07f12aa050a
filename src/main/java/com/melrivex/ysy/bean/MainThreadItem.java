/*
 * Main forum thread item that extends AbstractThreadItem with a follow count, bar id and name,
 * title, and two tag strings. Values are stored as given with no checks, and tags and tagNames are
 * independent strings that are set separately.
 */
package com.melrivex.ysy.bean;

public class MainThreadItem extends AbstractThreadItem {
	/**
	 * Defaults to 0 until setFollows is called.
	 */
	private int follows;
	private long barId;
	private String barName;
	private String title;
	private String tags;
	private String tagNames;

	public long getBarId() {
		return barId;
	}

	public String getBarName() {
		return barName;
	}

	public int getFollows() {
		return follows;
	}

	public String getTagNames() {
		return tagNames;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public void setBarId(long barId) {
		this.barId = barId;
	}

	public void setBarId(String barName) {
		this.barName = barName;
	}

	public void setFollows(int follows) {
		this.follows = follows;
	}

	public void setTagNames(String tagNames) {
		this.tagNames = tagNames;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
