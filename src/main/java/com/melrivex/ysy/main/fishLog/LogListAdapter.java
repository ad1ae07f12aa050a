/*
 * List adapter that turns fish-log records, each a Gson JsonObject, into rows of author, title and
 * date. Row views are recycled through a LogItemViewHolder kept in the view tag.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.JsonUtil;

import java.util.Date;

public class LogListAdapter extends WeakActivityListAdapter<JsonObject> {
    public LogListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogItemViewHolder holder;

        // Only a new row is inflated and searched for its views. Recycled rows take the holder
        // from their tag.
        if (convertView == null) {
            holder = new LogItemViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fish_log_item, null);
            holder.author = (TextView) convertView.findViewById(R.id.fish_log_author);
            holder.title = (TextView) convertView.findViewById(R.id.fish_log_title);
            holder.date = (TextView) convertView.findViewById(R.id.fish_log_date);
            convertView.setTag(holder);
        } else {
            holder = (LogItemViewHolder) convertView.getTag();
        }

        JsonObject item = getItem(position);
        // The author column shows the AddID field exactly as stored in the record.
        holder.author.setText(JsonUtil.getString(item, "AddID"));
        holder.title.setText(JsonUtil.getString(item, "LogTitle"));
        // AddDate goes through DateUtil.parseAnyDate and then DateUtil.formatDate, so the row
        // shows that helper's display format rather than the raw string from the server.
        Date date = DateUtil.parseAnyDate(JsonUtil.getString(item, "AddDate"));
        holder.date.setText(DateUtil.formatDate(date));
        return convertView;
    }
}
