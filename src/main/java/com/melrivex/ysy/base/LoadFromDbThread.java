/*
 * Reads one page of cached rows from the fragment's local table on a background thread and sends
 * them back through the fragment's handler. The query takes the table, selection, order and page
 * size from the fragment, and keeps only rows older than the given timeline.
 */
package com.melrivex.ysy.base;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

class LoadFromDbThread extends Thread {
    final PullToRefreshFragment owner;
    final String timeline;

    LoadFromDbThread(PullToRefreshFragment owner, String timeline) {
        this.owner = owner;
        this.timeline = timeline;
    }

    @Override
    public void run() {
        List result = new ArrayList<>();
        StringBuilder condition = new StringBuilder();
        // Without a table name no query runs, and an empty list is still sent.
        if (!StringUtil.isBlankOrNull(owner.tableName)) {
            if (!StringUtil.isBlankOrNull(timeline)) {
                // The timeline is quoted with SQL escaping; for example, field t, timeline x and
                // selection s=1 give the condition t < 'x' and s=1.
                condition.append(owner.timeLineField).append(" < ").append(DatabaseUtils.sqlEscapeString(timeline));
                if (!StringUtil.isBlankOrNull(owner.selection)) {
                    condition.append(" and ");
                }
            }
            if (!StringUtil.isBlankOrNull(owner.selection)) {
                condition.append(owner.selection);
            }

            // This cursor only tests whether any row matches; the default order is newest first by
            // the timeline field, limited to pageSize rows.
            Cursor c = owner.dao.getRDb().query(owner.tableName, null, condition.toString(), null, null, null, StringUtil.isBlankOrNull(owner.order) ? owner.timeLineField + " desc" : owner.order, String.valueOf(owner.pageSize));
            if (c != null && c.getCount() > 0) {
                result = owner.dao.loadAll(owner.tableName, condition.toString(), StringUtil.isBlankOrNull(owner.order) ? owner.timeLineField + " desc" : owner.order, owner.pageSize, owner.entityClass);
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        // Always reported as a drop-down result from local data, whatever the timeline was.
        owner.sendDataMessage(result, true, true);
    }
}
