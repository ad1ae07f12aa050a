package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Table;

/**
 * One forum category row of the local table View_Category. An item with an empty parentCode
 * starts a group; tags are the thread tags the category stands for.
 */
@Table(name = "View_Category")
public class CategoryItem {
	private String type;
	private String code;
	private String name;
	private String parentCode;
	private String tags;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
