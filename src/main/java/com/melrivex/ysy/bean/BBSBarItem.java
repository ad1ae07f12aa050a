/*
 * Describes one forum bar: id, name, brief, icon address, tag data, and follower and post counts.
 * All values are kept exactly as supplied through plain getters and setters.
 */
package com.melrivex.ysy.bean;

public class BBSBarItem {

    private String barId;
    private String brief;
    /**
     * The follower and post counts are primitive ints, so an unset count reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int follows;
    private String iconUrl;
    private String name;
    private int posts;

    /**
     * tagNames and tags are each a single string; any list format inside them is left to the
     * caller.
     */
    private String tagNames;

    private String tags;


    public String getBarId() {
        return barId;
    }

    public String getBrief() {
        return brief;
    }

    public int getFollows() {
        return follows;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getPosts() {
        return posts;
    }

    public String getTagNames() {
        return tagNames;
    }

    public String getTags() {
        return tags;
    }

    public void setBarId(String barId) {
        this.barId = barId;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts(int posts) {
        this.posts = posts;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

}
