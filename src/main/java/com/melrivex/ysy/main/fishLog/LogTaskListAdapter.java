/*
 * List adapter that renders task records from Gson JsonObjects as rows showing the task type name,
 * how many times the task was finished, and its begin and end times. Row views are recycled
 * through a LogTaskItemViewHolder stored as the view tag.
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
import com.melrivex.ysy.util.JsonUtil;

public class LogTaskListAdapter extends WeakActivityListAdapter<JsonObject> {
    public LogTaskListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogTaskItemViewHolder holder;

        // A new row is inflated and its four views are looked up once. Recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            holder = new LogTaskItemViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fish_log_task_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.fish_log_task_name);
            holder.count = (TextView) convertView.findViewById(R.id.fish_log_task_count);
            holder.startDate = (TextView) convertView.findViewById(R.id.fish_log_task_date_start);
            holder.endDate = (TextView) convertView.findViewById(R.id.fish_log_task_date_end);
            convertView.setTag(holder);
        } else {
            holder = (LogTaskItemViewHolder) convertView.getTag();
        }

        JsonObject item = getItem(position);
        // A missing FinishTimes reads as 0, which still shows as "已完成: 0次".
        int finishTimes = JsonUtil.getInt(item, "FinishTimes", 0);
        String category = JsonUtil.getString(item, "Task_TypeName");
        holder.name.setText(category);

        // Zero or more is shown, so 3 gives "已完成: 3次". Only a negative count blanks the line, and
        // it must be cleared explicitly because a recycled row may still hold an earlier count.
        if (finishTimes >= 0) {
            holder.count.setText("已完成: " + finishTimes + "次");
        } else {
            holder.count.setText("");
        }

        // Begin and end times are shown as the raw strings from the record, with no date parsing.
        holder.startDate.setText("开始时间: " + JsonUtil.getString(item, "Task_BeginTime"));
        holder.endDate.setText("结束时间: " + JsonUtil.getString(item, "Task_EndTime"));
        return convertView;
    }
}
