/*
 * Builds the grouped category list behind loadCategoryGroups from local CategoryItem rows,
 * optionally filtered by type and ordered by type descending then code ascending. The rows are
 * folded in order: an item with an empty parent code opens a new group, and the items after it
 * join that group until the next such item. Each closed group is optionally padded through
 * BarPostApi.padGroupItems, and the whole list is passed to callback.onResponse on the thread
 * running the task.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.BBSConfigItemGroup;
import com.melrivex.ysy.bean.CategoryItem;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.ResponseCallback;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

final class CategoryGroupTask implements Runnable {
    final SqliteDAO dao;
    final String keyword;
    final boolean fitByGroup;
    final ResponseCallback callback;
    CategoryGroupTask(SqliteDAO dao,String keyword,boolean fitByGroup,ResponseCallback callback){
        this.dao=dao;
        this.keyword=keyword;
        this.fitByGroup=fitByGroup;
        this.callback=callback;
    }

    @Override
    public void run() {
        BBSConfigItemGroup current=null;
        ArrayList<BBSConfigItemGroup> allTarget=new ArrayList<BBSConfigItemGroup>();
        // 转义单引号，避免类型值破坏查询语句
        ArrayList<CategoryItem> allItems=(ArrayList<CategoryItem>) dao.loadAllByCondition(StringUtil.isBlankOrNull(keyword)?null: "type='"+keyword.replace("'","''")+"'","type desc,code asc",CategoryItem.class);
        for(CategoryItem each:allItems)
        {
            // 没有父分类的条目开始一个新分组
            if(StringUtil.isEmptyOrNull(each.getParentCode()))
            {
                if(current!=null)
                {
                    if(fitByGroup)
                        BarPostApi.padGroupItems(current);
                    allTarget.add(current);
                }
                current=new BBSConfigItemGroup();
                current.setName(each.getName());

            }
            // Items that come before the first top-level item have no group and are dropped.
            if(current!=null){
                // The top-level item also goes into its own group, renamed with the 全部 prefix; for
                // example, a group "鱼" gets an entry "全部鱼". A child with the same name as its
                // group would be renamed as well.
                if(each.getName().equals(current.getName()))
                    each.setName("全部"+current.getName());
                current.getItems().add(each);
            }
        }
        // The last group has no later top-level item to close it, so it is flushed here after the
        // loop.
        if(current!=null)
        {
            if(fitByGroup) BarPostApi.padGroupItems(current);
            allTarget.add(current);
        }
        // An empty list is delivered when no rows match.
        callback.onResponse(allTarget);
    }
}
