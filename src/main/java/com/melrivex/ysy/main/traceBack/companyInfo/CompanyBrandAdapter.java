/*
 * Shows each CompanyBrandEntity as a two-line row, with the type name above the brand name. It
 * keeps the list it was given rather than a copy. Callers that add to or remove from that list and
 * then call notifyDataSetChanged therefore see the change.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.CompanyBrandEntity;

import java.util.ArrayList;

public class CompanyBrandAdapter extends BaseAdapter
{
    /**
     * This is the same list object the caller passed in, and this class never replaces it.
     */
    private ArrayList<CompanyBrandEntity> brands;

    public CompanyBrandAdapter(ArrayList<CompanyBrandEntity> brands)
    {
        this.brands = brands;
    }

    @Override
    public int getCount()
    {
        return brands.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the entity. Callers index brands themselves.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are row positions, so a row's id shifts when a brand before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BrandViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.brand_list_item_twin_txt, null);
            holder = new BrandViewHolder(this);
            holder.headerView = (TextView) convertView.findViewById(R.id.twin_txt_list_header);
            holder.contentView = (TextView) convertView.findViewById(R.id.twin_txt_list_content);

            convertView.setTag(holder);
        }
        else
            holder = (BrandViewHolder) convertView.getTag();

        holder.headerView.setText(brands.get(position).getCodeName());
        holder.contentView.setText(brands.get(position).getBrandName());
        return convertView;
    }
}
