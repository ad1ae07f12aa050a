package com.melrivex.ysy.main.bbs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.StringUtil;

/**
 * List adapter for search results. Each row shows title, content, user name and relative post time
 * from a JsonObject, using a cached SearchResultViewHolder. Replies are marked in the title.
 */
public class SearchResultAdapter extends WeakActivityListAdapter<JsonObject> {

    public SearchResultAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JsonObject item = getItem(position);
        SearchResultViewHolder holder;
        if (convertView == null) {
            holder = new SearchResultViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_search_result_view, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }

        // A null item leaves the row's views as they were.
        if (item != null) {
            JsonElement element = item.get("mainThreadId");
            // An absent "mainThreadId" counts as -1.
            long mainThreadId = element == null ? -1 : element.getAsLong();
            // "threadContent", "title", "userName" and "postTime" are read without a fallback, so
            // every item must carry them.
            String content = item.get("threadContent").getAsString();
            // A positive mainThreadId prefixes the title. For example, 42 and "Hi" give "[原帖]Hi".
            holder.title.setText((mainThreadId > 0 ? "[原帖]" : "") + item.get("title").getAsString());
            if (StringUtil.isBlankOrNull(content)) {
                holder.content.setVisibility(View.GONE);
            } else {
                // Visibility is set back to VISIBLE because a recycled row may have hidden it.
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(content);
            }
            holder.userName.setText(item.get("userName").getAsString());
            holder.timestamp.setText(DateUtil.toRelativeTime(item.get("postTime").getAsString()));
        }
        return convertView;
    }
}
