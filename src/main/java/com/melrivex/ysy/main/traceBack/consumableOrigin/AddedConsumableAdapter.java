/*
 * Keeps the in-memory list of consumable entries added through the dialog and renders each one as
 * a row with a name, a formatted weight with its unit name, and a delete button.
 * ConfirmAddConsumableListener appends entries through addItem. ConsumableSubmitClickListener
 * reads the same list through getItems. Each row's RemoveItemClickListener removes its entry by
 * position. The editable flag gates removal only; adding is always allowed.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.ConsumableToInsertEntity;
import com.melrivex.ysy.util.StringListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AddedConsumableAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private ArrayList<ConsumableToInsertEntity> items;
	/**
	 * Prints at most two decimals and drops trailing zeros, so 2.50 prints as 2.5 and 3.0 prints
	 * as 3.
	 */
	private DecimalFormat weightFormat ; 
	private boolean editable = true;
	
	public AddedConsumableAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		items = new ArrayList<ConsumableToInsertEntity>();
		weightFormat = new DecimalFormat("0.##");
	}

	/**
	 * Does nothing while editable is false. It does not notify the list, so the caller must call
	 * notifyDataSetChanged afterwards, as RemoveItemClickListener does.
	 */
	void removeItem(int position)
	{
		if(editable)
		{
			items.remove(position);
		}
	}
	
	/**
	 * Returns the live list rather than a copy, so any change made through it changes the rows
	 * shown.
	 */
	public ArrayList<ConsumableToInsertEntity> getItems()
	{
		return items;
	}
	
	public void addItem(ConsumableToInsertEntity entity)
	{
		items.add(entity);
		notifyDataSetChanged();
	}
	
	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	@Override
	public int getCount()
	{
		return StringListUtils.isListEmpty(items) ? 0:items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return StringListUtils.isListEmpty(items)? null:items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		AddedItemViewHolder viewHolder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.consumable_origin_add_item, null);
			viewHolder = new AddedItemViewHolder();
			
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.consumable_origin_name);
			viewHolder.amountView = (TextView)convertView.findViewById(R.id.consumable_origin_amount);
			viewHolder.deleteButton = (ImageButton)convertView.findViewById(R.id.del_consumable_origin_item_btn);
			
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (AddedItemViewHolder)convertView.getTag();
		
		if(!StringListUtils.isListEmpty(items))
		{
			ConsumableToInsertEntity entity = items.get(position);
			viewHolder.nameView.setText(entity.getInputsTID());
			// Weight and unit name are joined with no space between them, so 2.5 and kg show as
			// 2.5kg.
			viewHolder.amountView.setText(weightFormat.format(entity.getWeight()) + entity.getWeightUnitName());
			// Each bind attaches a new listener tied to this row's position, which replaces the
			// one left from the recycled view's earlier position.
			viewHolder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position));
		}
		
		
		return convertView;
	}

}
