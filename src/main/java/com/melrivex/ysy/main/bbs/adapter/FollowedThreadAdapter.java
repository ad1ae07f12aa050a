package com.melrivex.ysy.main.bbs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

/**
 * List adapter for the floors of a thread. For each floor it binds avatar, user name, content, a
 * vertical run of images, relative time, floor number and the comment lines. Images and comments
 * are views added in code, so every bind first clears those left by the row's previous item. The
 * rule is that a container hidden with GONE holds no added views.
 */
public class FollowedThreadAdapter  extends WeakActivityListAdapter<JsonObject> {

    public FollowedThreadAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JsonObject item = getItem(position);
        FollowedThreadViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_followed_thread_view, null);
            holder = new FollowedThreadViewHolder();
            holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            holder.floor = (TextView) convertView.findViewById(R.id.floor);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            convertView.setTag(holder);
        } else {
            holder = (FollowedThreadViewHolder) convertView.getTag();
        }

       // A blank or missing avatar uses the default drawable. Otherwise the URL is BBS_IMG_URL
       // plus the path plus "@100w".
       String userIconUrl =  JsonUtil.getString(item, "userIconUrl");

        if(StringUtil.isBlankOrNull(userIconUrl)){
            holder.userIcon.setImageResource(R.drawable.default_user_icon);
        }else {
            ImageLoadUtil.loadImage(parent.getContext(), ConfigProperties.getProperties().getProperty("BBS_IMG_URL") + userIconUrl + "@100w", holder.userIcon);
        }

        holder.userName.setText(JsonUtil.getString(item, "userName", ""));
        holder.content.setText(JsonUtil.getString(item, "threadContent", ""));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every image and comment view added below. Each gets a top
        // margin of 8dp, converted to pixels.
        params.setMargins(0, DisplayUtil.dpToPx(8.0F), 0, 0);
        //加载楼层中图片
        if (holder.imageLayout.getVisibility() == View.VISIBLE) {
            // A hidden layout was already cleared when it was hidden, so only a visible one needs
            // clearing before new images are added.
            holder.imageLayout.removeAllViews();
        }
        if (!StringUtil.isBlankOrNull(JsonUtil.getString(item, "imgUrlList"))) {
            // Images load from BBS_OSS_URL-prefixed URLs, and the same list goes to each click
            // listener.
            ArrayList<String> imgList = StringListUtils.splitWithPrefix(JsonUtil.getString(item, "imgUrlList", ""), ",", ConfigProperties.getProperties().getProperty("BBS_OSS_URL"));
            holder.imageLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < imgList.size(); i++) {
                ImageView imageView = new ImageView(parent.getContext());
                // adjustViewBounds with FIT_CENTER lets each image's height follow its aspect
                // ratio at full width.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(params);
                // Each listener keeps its own index i, so a tap opens the viewer at that image.
                imageView.setOnClickListener(new FollowedImageClickListener(this, imgList, i));
                ImageLoadUtil.loadImage(parent.getContext(), imgList.get(i), imageView);
                holder.imageLayout.addView(imageView);
            }
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }

        holder.timestamp.setText(DateUtil.toRelativeTime(JsonUtil.getString(item, "postTime")));
        // For example, floor "3" shows "3楼".
        holder.floor.setText(JsonUtil.getString(item, "floor", "") + "楼");
        //加载评论部分
        if (holder.commentLayout.getVisibility() == View.VISIBLE) {
            // Keeps the child at index 0 and removes only the views after it, which are the
            // comment lines added by earlier binds.
            holder.commentLayout.removeViews(1, holder.commentLayout.getChildCount() - 1);
        }
        JsonArray jsonArray = JsonUtil.getJsonArray(item, "comments");
        // A missing or empty "comments" array hides the layout, and that layout was cleared just
        // above.
        if (jsonArray != null && jsonArray.size() > 0) {
            holder.commentLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < jsonArray.size(); j++) {
                TextView text = new TextView(parent.getContext());
                // Each element must be a JSON primitive, which getAsString requires.
                text.setText(jsonArray.get(j).getAsString());
                text.setLayoutParams(params);
                holder.commentLayout.addView(text);
            }
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
