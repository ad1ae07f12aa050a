/*
 * Reply item that extends AbstractThreadItem with a list of comment strings, a floor number and
 * the id of the main thread it belongs to, all stored without checks.
 */
package com.melrivex.ysy.bean;

import java.util.List;

public class FollowedThreadItem extends AbstractThreadItem {
	private List<String> comments;
	protected  int floor;
	private long mainThreadId;

	public List<String> getComments() {
		return comments;
	}
	
	public int getFloor() {
		return floor;
	}

	public long getMainThreadId() {
		return mainThreadId;
	}

	public void setComments(List<String> comments) {
		this.comments = comments;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setMainThreadId(long mainThreadId) {
		this.mainThreadId = mainThreadId;
	}
}
