/*
 * Magazine issue record with a cover image, issue, year, title and journal id. The magazine id
 * accessors read and write the JournalID field, which is a boxed Long, so it stays null until it
 * is set.
 */
package com.melrivex.ysy.bean;

public class MagazineItem {

	private String Issues;
	private String Year;
	private Long JournalID;
	private String Title;
	private String CoverImage;

	public String getCoverImage() {
		return CoverImage;
	}

	public String getIssues() {
		return Issues;
	}

	public Long getMagazineId() {
		return JournalID;
	}

	public String getTitle() {
		return Title;
	}

	public String getYear() {
		return Year;
	}


	public void setCoverImage(String mCoverImage) {
		this.CoverImage = mCoverImage;
	}

	public void setIssues(String mIssues) {
		this.Issues = mIssues;
	}

	public void setMagazineId(Long mMagazineId) {
		this.JournalID = mMagazineId;
	}

	public void setTitle(String mTitle) {
		this.Title = mTitle;
	}


	public void setYear(String mYear) {
		this.Year = mYear;
	}
}
