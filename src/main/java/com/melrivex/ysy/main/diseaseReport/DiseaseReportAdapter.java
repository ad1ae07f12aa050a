/*
 * Fills one row of the disease report history list from a Gson JsonObject. It shows the report
 * type, a date cut from Update_Time, the point name, breed and disease name, and a marker when
 * CB_State is 0. Row views are reused through a view holder kept in the view tag.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.StringListUtils;

public class DiseaseReportAdapter extends WeakActivityListAdapter<JsonObject> {

    public DiseaseReportAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiseaseReportViewHolder holder;
        if (convertView == null) {
            holder = new DiseaseReportViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.disease_report_item, null);

            holder.reportType = (TextView) convertView.findViewById(R.id.disease_report_type);
            holder.startTime = (TextView) convertView.findViewById(R.id.disease_report_start_time);
            holder.diseaseName = (TextView) convertView.findViewById(R.id.disease_report_disease_name);
            holder.point = (TextView) convertView.findViewById(R.id.disease_report_point);
            holder.pointDeleted = (TextView) convertView.findViewById(R.id.disease_report_point_is_deleted);

            // The holder is stored in the tag so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (DiseaseReportViewHolder) convertView.getTag();
        }

        if (!StringListUtils.isListEmpty(items)) {
            JsonObject dataItem = items.get(position);
            if (dataItem != null) {
                String start = dataItem.get("Update_Time").getAsString();
                if (start.length() > 10) {
                    // Only the first 10 characters are shown, so a 19-character timestamp is cut
                    // to its first 10; shorter values are left unchanged.
                    start = start.substring(0, 10);
                }
                holder.startTime.setText(start);
                holder.reportType.setText(dataItem.get("CB_ReportedType").getAsString());
                holder.point.setText(dataItem.get("CB_Name").getAsString());
                // Breed and disease name share one line, joined by a comma and a space.
                holder.diseaseName.setText(dataItem.get("CB_Breed").getAsString() + ", " + dataItem.get("CB_DiseaseName").getAsString());
                // 圈点是否已失效
                if (dataItem.get("CB_State").getAsInt() == 0) {
                    holder.pointDeleted.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so row layouts line up
                    // whether or not it is shown.
                    holder.pointDeleted.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }
}
