/*
 * Pairs an article id with its title as one search suggestion; both fields may be null and are set
 * without checks.
 */
package com.melrivex.ysy.bean;

public class AssociatedSearchResult {
	
	private Long ArticlelID;
	
	private String Title;

	public Long getArticlelID() {
		return ArticlelID;
	}

	public String getTitle() {
		return Title;
	}

	public void setArticlelID(Long articlelID) {
		ArticlelID = articlelID;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
