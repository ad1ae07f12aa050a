/*
 * Read-only list adapter that shows each JSONObject of a JSONArray as one prescription row:
 * medicine name, amount as "number unit", standard of use and way of use. Every method that reads
 * data first checks JsonUtils.isJsonEmpty, so an empty array gives zero rows and a null item.
 * getView inflates a row only when no recycled view is given, keeps its text views in a
 * DiagnosisPrescriptionViewHolder set as the view's tag, and rebinds on every call.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosisPrescriptionAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private JSONArray data;

    /**
     * The array is stored as given, so later changes to it show on the next refresh.
     */
    public DiagnosisPrescriptionAdapter(Context context, JSONArray data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // Zero rows when the array counts as empty, otherwise one row per element.
        return JsonUtils.isJsonEmpty(data) ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        JSONObject item = null;
        try {
            // Returns null for an empty array or when the element at position is not a JSONObject;
            // the JSONException is only printed.
            if (!JsonUtils.isJsonEmpty(data)) {
                item = data.getJSONObject(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the array.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiagnosisPrescriptionViewHolder holder;
        // The holder is built once per inflated row; recycled rows reuse it from the tag instead
        // of calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.diagnosis_detail_prescription_item, null);
            holder = new DiagnosisPrescriptionViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.medicine_name);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.medicine_amount);
            holder.usageEaView = (TextView) convertView
                    .findViewById(R.id.medicine_usage_ea);
            holder.usageView = (TextView) convertView
                    .findViewById(R.id.medicine_usage);
            convertView.setTag(holder);
        } else {
            holder = (DiagnosisPrescriptionViewHolder) convertView.getTag();
        }
        if (!JsonUtils.isJsonEmpty(data)) {
            try {
                JSONObject item = data.getJSONObject(position);
                holder.nameView.setText(item.getString("MedicinalName"));
                StringBuffer buf = new StringBuffer();
                // For example MedicinalNum "5" and MedicinalUnit "g" give "5 g".
                buf.append(item.getString("MedicinalNum")).append(" ")
                        .append(item.getString("MedicinalUnit"));
                holder.amountView.setText(buf.toString());
                holder.usageEaView.setText(item.getString("MedicinalUseStandard"));
                holder.usageView.setText(item.getString("MedicinalUseWay"));
            } catch (JSONException e) {
                // A missing key throws at that field, so the fields after it keep the text a
                // recycled row showed before.
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
