package com.melrivex.ysy.bean;

import com.melrivex.ysy.dao.Table;

/**
 * One thread tag row of the local table View_Tag.
 */
@Table(name = "View_Tag")
public class TagItem {
	private String code;
	private String name;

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
}
