/*
 * Editable list adapter for prescriptions held as a JSONArray, each row with a delete button. IDs
 * of items loaded through setPrescriptions are kept in allIds; when one of them is deleted it goes
 * into removedIds, which getRemovedIds returns. Items added through addPrescription are not in
 * allIds, so deleting them records nothing. getView sets currentId just before it builds each
 * PrescriptionDeleteListener, which copies it in its constructor; that order ties each button to
 * the item it was bound with.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionAdapter extends BaseAdapter {

    /**
     * Only a handoff slot: it is read by the PrescriptionDeleteListener constructor right after
     * getView sets it.
     */
    String currentId;

    private LayoutInflater inflater;

    private JSONArray data;

    /**
     * Grows with each setPrescriptions call and is never cleared.
     */
    private ArrayList<String> allIds;

    /**
     * Gets an id each time a matching entry is removed, so duplicate ids show up more than once.
     */
    private ArrayList<String> removedIds;

    public PrescriptionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new JSONArray();
        allIds = new ArrayList<String>();
        removedIds = new ArrayList<String>();
    }

    /**
     * Rebuilds the array without the entries whose ID equals id, keeping entries without an ID.
     * Example: IDs [a, b, c] with allIds [a, b]; removing b leaves [a, c] and removedIds [b],
     * while removing c leaves [a, b] and adds nothing. The caller must call notifyDataSetChanged,
     * as PrescriptionDeleteListener does.
     */
    void removePrescription(String id) {
        JSONArray newData = new JSONArray();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject json = (JSONObject) data.get(i);
                String presId = json.optString("ID", null);
                if (presId == null || !presId.equals(id)) {
                    newData.put(json);
                } else {
                    if (allIds.contains(presId)) {
                        removedIds.add(presId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // data now points to the new filtered array, so an array returned earlier by
        // getPrescriptions still holds the removed entry.
        data = newData;
    }

    /**
     * Returns the live array; changes made through it show on the next refresh.
     */
    public JSONArray getPrescriptions() {
        return data;
    }

    public void setPrescriptions(JSONArray prescriptions) {
        // A null or empty array is ignored and the current data kept; otherwise the given array is
        // stored by reference, not copied.
        if (!JsonUtils.isJsonEmpty(prescriptions)) {
            data = prescriptions;
            JSONObject item;
            for (int i = 0; i < prescriptions.length(); i++) {
                try {
                    item = prescriptions.getJSONObject(i);
                    // An element without "ID" throws here; it is skipped for allIds but still
                    // shown as a row.
                    allIds.add(item.getString("ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The item is not added to allIds, so deleting it later is not reported by getRemovedIds.
     */
    public void addPrescription(JSONObject item) {
        data.put(item);
        notifyDataSetChanged();
    }

    /**
     * 拿到被删除的处方id
     */
    public ArrayList<String> getRemovedIds() {
        return removedIds;
    }

    @Override
    public int getCount() {
        // Zero rows for an empty array, otherwise one per element.
        return JsonUtils.isJsonEmpty(data) ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        JSONObject item = null;
        try {
            // Null is returned for an empty array or an element that is not a JSONObject.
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
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrescriptionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.diagnosis_diagnose_prescription_item, null);
            holder = new PrescriptionViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.medicine_name);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.medicine_amount);
            holder.usageEaView = (TextView) convertView
                    .findViewById(R.id.medicine_usage_ea);
            holder.usageView = (TextView) convertView
                    .findViewById(R.id.medicine_usage);
            holder.deleteButton = (ImageButton) convertView
                    .findViewById(R.id.del_prescription_btn);
            convertView.setTag(holder);
        } else {
            holder = (PrescriptionViewHolder) convertView.getTag();
        }
        if (!JsonUtils.isJsonEmpty(data)) {
            try {
                JSONObject item = data.getJSONObject(position);
                holder.nameView.setText(item.getString("MedicinalName"));
                StringBuffer buf = new StringBuffer();
                buf.append(item.getString("MedicinalNum")).append(" ")
                        .append(item.getString("MedicinalUnit"));
                holder.amountView.setText(buf.toString());
                holder.usageEaView.setText(item.getString("MedicinalUseStandard"));
                holder.usageView.setText(item.getString("MedicinalUseWay"));
                // Must be set before the listener below is built, because its constructor copies
                // currentId.
                currentId = item.getString("ID");
                // A new listener is made on every bind, so a recycled row always deletes the item
                // it now shows.
                holder.deleteButton
                        .setOnClickListener(new PrescriptionDeleteListener(
                                this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

}
