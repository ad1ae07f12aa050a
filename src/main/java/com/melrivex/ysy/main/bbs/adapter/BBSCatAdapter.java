package com.melrivex.ysy.main.bbs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.JsonUtil;

/**
 * List adapter for bar categories. Each row shows an icon, name, brief, follower count and post
 * count from a JsonObject, and uses a CatViewHolder cached in the row's tag so recycled rows skip
 * the view lookups.
 */
public class BBSCatAdapter extends WeakActivityListAdapter<JsonObject> {

    public BBSCatAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JsonObject item = getItem(position);
        CatViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the layout's root layout parameters are not applied
            // against the parent here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_cat_item_view, null, false);
            holder = new CatViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.briefView = (TextView) convertView.findViewById(R.id.brief);
            holder.followsView = (TextView) convertView.findViewById(R.id.follows);
            holder.postsView = (TextView) convertView.findViewById(R.id.posts);
            convertView.setTag(holder);
        } else {
            holder = (CatViewHolder) convertView.getTag();
        }

        // The icon URL is FileUploader.FILES_URL followed by "iconUrl"; a missing field leaves
        // just the base URL.
        ImageLoadUtil.loadImage(parent.getContext(), FileUploader.FILES_URL + JsonUtil.getString(item, "iconUrl", ""), holder.iconView);
        holder.nameView.setText(JsonUtil.getString(item, "name", ""));
        holder.briefView.setText(JsonUtil.getString(item, "brief", ""));
        // Counts are read as strings and suffixed, so follows "12" shows "12 关注" and a missing
        // value shows " 关注".
        holder.followsView.setText(JsonUtil.getString(item, "follows", "") + " 关注");
        holder.postsView.setText(JsonUtil.getString(item, "posts", "") + " 帖子");

        return convertView;
    }
}
