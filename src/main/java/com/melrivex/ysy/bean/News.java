/*
 * Mutable news article record holding an id, type, title, origin, author, content, URL, image,
 * sort order, status, and add and update times. NewsID carries the dao package's Id annotation and
 * NewsContent carries its Transient annotation. Every accessor stores or returns values unchanged,
 * so the Date getters hand back the stored objects themselves.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Id;
import com.melrivex.ysy.dao.Transient;

import java.util.Date;

public class News {

	@Id
	private long NewsID;
	private String NewsType;
	private String Title;
	private String Origin;
	private String Author;
	/**
	 * Kept as a String rather than a boolean; this class imposes no format on its value.
	 */
	private String IsTop;
	private Date  AddTime;
	@Transient
	private String NewsContent;
	private String Url;
	private String Image;
	/**
	 * Sort and Status are ints that default to 0, and this class does not interpret their values.
	 */
	private int Sort;
	private int Status;
	private Date UpdateTime;

	public Date getAddTime() {
		return AddTime;
	}

	public String getAuthor() {
		return Author;
	}

	public String getImage() {
		return Image;
	}

	public String getIsTop() {
		return IsTop;
	}

	public String getNewsContent() {
		return NewsContent;
	}

	public long getNewsID() {
		return NewsID;
	}

	public String getNewsType() {
		return NewsType;
	}

	public String getOrigin() {
		return Origin;
	}

	public int getSort() {
		return Sort;
	}

	public int getStatus() {
		return Status;
	}

	public String getTitle() {
		return Title;
	}

	public Date getUpdateTime() {
		return UpdateTime;
	}

	public String getUrl() {
		return Url;
	}

	public void setAddTime(Date addTime) {
		AddTime = addTime;
	}

	public void setAuthor(String author) {
		Author = author;
	}

	public void setImage(String image) {
		Image = image;
	}

	public void setIsTop(String isTop) {
		IsTop = isTop;
	}

	public void setNewsContent(String newsContent) {
		NewsContent = newsContent;
	}

	public void setNewsID(long newsId) {
		NewsID = newsId;
	}

	public void setNewsType(String newsType) {
		NewsType = newsType;
	}

	public void setOrigin(String origin) {
		Origin = origin;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUpdateTime(Date updateTime) {
		UpdateTime = updateTime;
	}

	public void setUrl(String url) {
		Url = url;
	}

}
