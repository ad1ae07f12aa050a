/*
 * Keeps an in-memory list of seed entries waiting to be inserted and shows each one as a row with
 * its name, weight with unit, specification and a delete button. Rows are recycled through an
 * AddedSeedViewHolder stored in the view's tag. Each bind attaches a new DeleteItemListener
 * carrying the row's position. That listener calls removeItem and then notifyDataSetChanged. The
 * deletable flag can turn removal off while addItem keeps working.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.FishSeedToInsertEntity;
import com.melrivex.ysy.util.StringListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AddedSeedAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FishSeedToInsertEntity> items;
    private DecimalFormat format = new DecimalFormat("0.##");
    /**
     * When false, removeItem ignores requests, but DeleteItemListener still calls
     * notifyDataSetChanged afterwards.
     */
    private boolean deletable = true;

    public AddedSeedAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    /**
     * Does not notify the list itself; the caller does. The position must lie between 0 and size
     * minus 1, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    void removeItem(int position) {
        if (deletable)
            items.remove(position);
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes this adapter's
     * data.
     */
    public ArrayList<FishSeedToInsertEntity> getItems() {
        return items;
    }

    public void addItem(FishSeedToInsertEntity entity){
        items.add(entity);
        this.notifyDataSetChanged();
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public int getCount() {
        // The emptiness guard covers an empty list; items is never reassigned after the
        // constructor allocates it.
        return StringListUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return StringListUtils.isListEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so every row after a removed one gets a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddedSeedViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(
                    R.layout.fish_seed_origin_add_item, null);
            holder = new AddedSeedViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.fish_seed_name);
            holder.amountView = (TextView) convertView.findViewById(R.id.fish_seed_amount);
            holder.specificationView = (TextView) convertView.findViewById(R.id.fish_seed_specification);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.del_fish_seed_item_btn);
            convertView.setTag(holder);
        } else {
            holder = (AddedSeedViewHolder) convertView.getTag();
        }

        if(!StringListUtils.isListEmpty(items)) {
            FishSeedToInsertEntity entity = items.get(position);
            holder.nameView.setText(entity.getFishSeedName());
            // The weight and unit name are joined with no space, so a weight of 12.50 shows as
            // "12.5" followed directly by the unit name.
            holder.amountView.setText(format.format(entity.getWeight()) + entity.getWeightUnitName());
            holder.specificationView.setText(entity.getSpecifications());
            // A new listener is set on every bind because a recycled view still holds the listener
            // and position of the row it showed before.
            holder.deleteButton.setOnClickListener(new DeleteItemListener(this, position));
        }
        return convertView;
    }

}
