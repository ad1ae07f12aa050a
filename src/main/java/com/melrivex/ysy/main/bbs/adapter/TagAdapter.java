/*
 * Shows TagItem names in a list built from the tag_list_item layout. Each row's title view is kept
 * in a TagHolder stored as the view's tag and read back when the row is reused.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.TagItem;

import java.util.ArrayList;

public class TagAdapter extends ArrayAdapter<TagItem> {

	public TagAdapter(Context context, ArrayList<TagItem> objects) {
		// The resource id is 0 because getView inflates its own layout, so ArrayAdapter's default
		// view creation is never used.
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagItem tag = getItem(position);
		TagHolder holder = null;
		if (convertView == null) {
			holder = new TagHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_list_item, null, false);
			// The title is looked up by the id filter_title inside tag_list_item.
			holder.title = (TextView) convertView.findViewById(R.id.filter_title);
			convertView.setTag(holder);
		} else {
			holder = (TagHolder) convertView.getTag();
		}
		holder.title.setText(tag.getName());
		return convertView;
	}

}
