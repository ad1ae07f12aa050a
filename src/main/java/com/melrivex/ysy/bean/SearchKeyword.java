/*
 * A plain holder pairing a search keyword with its search count. The count is a boxed Long, so it
 * stays null until set.
 */
package com.melrivex.ysy.bean;

public class SearchKeyword {
    private Long searchCount;
    private String searchKeyword;

    public Long getSearchCount(){
        return this.searchCount;
    }
    public String getSearchKeyword(){
        return this.searchKeyword;
    }
    public void setSearchCount(Long searchCount){
        this.searchCount = searchCount;
    }
    public void setSearchKeyword(String searchKeyword){
        this.searchKeyword = searchKeyword;
    }
}
