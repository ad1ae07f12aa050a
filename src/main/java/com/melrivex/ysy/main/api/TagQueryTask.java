/*
 * Loads tag rows from the local store, keeping only rows where neither parentCode nor code is
 * '04', with an optional name substring filter. The rows are ordered by code ascending and passed
 * to callback.onResponse on the thread that runs the task.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.TagItem;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.ResponseCallback;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

final class TagQueryTask implements Runnable {
    final String keyword;
    final SqliteDAO dao;
    final ResponseCallback callback;
    TagQueryTask(String keyword,SqliteDAO dao, ResponseCallback callback){
        this.keyword=keyword;
        this.dao=dao;
        this.callback=callback ;
    }

    @Override
    public void run() {
        StringBuilder builder=new StringBuilder();
        // For keyword "ab", the final condition is parentCode!='04' and code!='04' and name like
        // '%ab%'.
        builder.append("parentCode").append("!='04'")
                .append(" and ").append("code").append("!='04'");
        if(!StringUtil.isBlankOrNull(keyword))
        {
            // 转义单引号，避免关键字破坏查询语句
            builder.append(" and name").append(" like '%").append(keyword.replace("'","''")).append("%'");
        }
        // The callback receives the list exactly as returned by loadAllByCondition.
        ArrayList<TagItem> ll=(ArrayList<TagItem>) dao.loadAllByCondition(builder.toString(),"code asc",TagItem.class);
        callback.onResponse(ll);
    }
}
