package com.melrivex.ysy.main.bbs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.widget.NineGridlayout;

import java.util.ArrayList;

/**
 * List adapter for forum threads. It binds avatar, user name, title, content, an image grid, bar
 * name, relative post time and follow count from a JsonObject per row. Image taps open
 * ImageViewerActivity through ThreadImageClickListener, and bar name taps open BBSBarActivity
 * through BarNameClickListener. Views are cached in a ThreadViewHolder.
 */
public class BBSThreadAdapter extends WeakActivityListAdapter<JsonObject> {

    /**
     * Fixed per adapter, so the bar name visibility set at inflation stays correct for recycled
     * rows.
     */
    private boolean showBarName;

    public BBSThreadAdapter(Activity activity, boolean showBarName) {
        super(activity);
        this.showBarName = showBarName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JsonObject item = getItem(position);
        ThreadViewHolder holder = null;
        //加载数据
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_item_view, null, false);
            holder = new ThreadViewHolder();
            holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.imageGrid = (NineGridlayout) convertView.findViewById(R.id.image_grid_layout);
            holder.barName = (TextView) convertView.findViewById(R.id.bar_name);
            // Visibility is set only when a row is first inflated, because showBarName never
            // changes for this adapter.
            if (!showBarName) {
                holder.barName.setVisibility(View.GONE);
            }
            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            holder.follows = (TextView) convertView.findViewById(R.id.follows);
            convertView.setTag(holder);
        } else {
            holder = (ThreadViewHolder) convertView.getTag();
        }

        String userIconUrl = JsonUtil.getString(item, "userIconUrl");

        // A blank or missing avatar falls back to the default drawable. Otherwise the URL is
        // BBS_IMG_URL plus the path plus "@100w".
        if (StringUtil.isBlankOrNull(userIconUrl)) {
            holder.userIcon.setImageResource(R.drawable.default_user_icon);
        } else {
            ImageLoadUtil.loadImage(parent.getContext(), ConfigProperties.getProperties().getProperty("BBS_IMG_URL") + userIconUrl + "@100w", holder.userIcon);
        }

        holder.userName.setText(JsonUtil.getString(item, "userName", ""));
        holder.title.setText(JsonUtil.getString(item, "title", ""));
        String content = JsonUtil.getString(item, "threadContent");
        if (StringUtil.isBlankOrNull(content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE because a recycled row may have hidden it for an
            // item without content.
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(content);
        }

        // The same comma-separated "imgUrlList" is split twice with different prefixes. The grid
        // shows the BBS_IMG_URL list, and a tap opens the viewer on the BBS_OSS_URL list.
        ArrayList<String> originalList = StringListUtils.splitWithPrefix(JsonUtil.getString(item, "imgUrlList"), ",", ConfigProperties.getProperties().getProperty("BBS_OSS_URL"));
        ArrayList<String> smallList = StringListUtils.splitWithPrefix(JsonUtil.getString(item, "imgUrlList"), ",", ConfigProperties.getProperties().getProperty("BBS_IMG_URL"));
        holder.imageGrid.setAdapter(new BannerAdapter(parent.getContext(), smallList));
        // A new listener is set on every bind so that it holds this item's image list, not the one
        // from the row's previous item.
        holder.imageGrid.setOnItemClickListener(new ThreadImageClickListener(this, originalList));

        holder.barName.setText(JsonUtil.getString(item, "barName", ""));
        // Recreated on every bind for the same reason, so that it captures the current item.
        holder.barName.setOnClickListener(new BarNameClickListener(this, item));


        // postTime is parsed first and then formatted relative to now.
        holder.timestamp.setText(DateUtil.formatRelativeTime(DateUtil.parseAnyDate(JsonUtil.getString(item, "postTime"))));
        holder.follows.setText(String.valueOf(JsonUtil.getInt(item, "follows")));
        return convertView;
    }
}
