/*
 * Array adapter for the timer list, where each entry is a start,duration string shown as a start
 * time, a duration with a minutes suffix, and a delete button. Rows are recycled through a
 * TimerViewHolder kept in the view tag. Each bind gives the delete button a new
 * DeleteClickListener that carries that row's position and calls the listener set through
 * setDeleteListener.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melrivex.ysy.R;

import java.util.List;

public class TimerListAdapter extends ArrayAdapter<String> {

    private List<String> items;
    OnItemDeleteListener deleteListener;

    public TimerListAdapter(Context context, List<String> items) {
        // Resource id 0 is passed because getView inflates its own layout. The same list object is
        // also kept in items, so changes to it show after notifyDataSetChanged.
        super(context, 0, items);
        this.items = items;
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TimerViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_control_timer_item, null);
            holder = new TimerViewHolder(this);
            holder.startTimeView = (TextView) convertView.findViewById(R.id.remote_control_item_start_time);
            holder.durationView = (TextView) convertView.findViewById(R.id.remote_control_item_timer_duration);
            holder.deleteButton = (Button) convertView.findViewById(R.id.delete_item_btn);
            convertView.setTag(holder);
        } else {
            holder = (TimerViewHolder) convertView.getTag();
        }

        String text = items.get(position);
        String[] contents = text.split(",");
        // Only entries that split into exactly two parts fill the row; for example, a duration
        // part of "30" shows as "30 分钟". For any other entry the row's views keep what they held.
        if (contents.length == 2) {
            holder.startTimeView.setText(contents[0]);
            holder.durationView.setText(contents[1] + " 分钟");
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        }

        return convertView;
    }
}
