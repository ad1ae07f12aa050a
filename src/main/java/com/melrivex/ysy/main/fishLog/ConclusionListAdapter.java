/*
 * List adapter that renders conclusion records, each a Gson JsonObject, as rows with a title, a
 * month-or-year label and a period string. Row views are recycled through a
 * ConclusionItemViewHolder stored as the view tag.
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

public class ConclusionListAdapter extends WeakActivityListAdapter<JsonObject> {
    public ConclusionListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConclusionItemViewHolder holder;
        // Only a new row is inflated and searched for its views. A recycled row takes its holder
        // back from the tag set below.
        if (convertView == null) {
            holder = new ConclusionItemViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fish_log_conclusion_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.fish_log_conclusion_title);
            holder.type = (TextView) convertView.findViewById(R.id.fish_log_conclusion_type);
            holder.date = (TextView) convertView.findViewById(R.id.fish_log_conclusion_date);
            convertView.setTag(holder);
        } else {
            holder = (ConclusionItemViewHolder) convertView.getTag();
        }

        JsonObject item = getItem(position);
        holder.title.setText(JsonUtil.getString(item, "Summary_Title"));
        // A missing Summary_Type defaults to "00", so a record without a type renders as a monthly
        // summary.
        String dbType = JsonUtil.getString(item, "Summary_Type", "00");
        String dbYear = JsonUtil.getString(item, "Summary_Year");
        String dbMonth = JsonUtil.getString(item, "Summary_Month");
        String desc;

        //月总结
        if ("00".equals(dbType)) {
            desc = "月总结";
            dbYear += "-";

            // A two-character month is appended as is, and anything else gets a leading zero. For
            // example, year "Y" with month "3" becomes "Y-03", and month "11" gives "Y-11".
            if (dbMonth.length() == 2) {
                dbYear += dbMonth;
            } else {
                dbYear += "0" + JsonUtil.getString(item, "Summary_Month");
            }

        }
        //年总结
        else {
            // Any type other than "00" lands here, and the date column then holds Summary_Year
            // alone with no month part.
            desc = "年总结";
        }

        holder.type.setText(desc);
        holder.date.setText(dbYear);
        return convertView;
    }
}
