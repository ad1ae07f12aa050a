/*
 * Holds one discussion-thread record as plain mutable state: the image list, post time and
 * latest-comment time, content, thread id, and the poster's id, name and icon address. Each value
 * is read and written through a getter and setter pair with no checks or conversion. Times and the
 * image list stay strings exactly as supplied, so any separator or date format inside them is up
 * to the caller.
 */
package com.melrivex.ysy.bean;

public class AbstractThreadItem {
	
	/**
	 * 图片列表
	 */
	protected String imgUrlList;
	/**
	 * 发帖时间
	 */
	protected String postTime;
    /**
     * 帖子内容
     */
	protected String threadContent;
	/**
	 * 帖子ID
	 */
	protected Long threadId;
    /**
     * 最新评论时间
     */
    protected String updateTime;
    /**
     * 用户头像地址
     */
    protected String userIconUrl;
    /**
     * 用户ID
     */
    protected long userId;
    /**
     * 用户昵称
     */
    protected String userName;

    public String getImgUrlList() {
        return imgUrlList;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getThreadContent() {
        return threadContent;
    }


    /**
     * threadId is a Long that starts as null, but this getter returns a primitive long. Calling it
     * before setThreadId unboxes null and throws NullPointerException.
     */
    public long getThreadId() {
        return threadId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }


    public void setImgUrlList(String imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setThreadContent(String threadContent) {
        this.threadContent = threadContent;
    }



    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }



}
