/*
 * Binds News items to rows of the home news list, reusing row views: a new row's views are looked
 * up once and kept in a NewsViewHolder stored as the view's tag.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.News;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.ImageLoadUtil;

public class NewsListAdapter extends WeakActivityListAdapter<News> {
    public NewsListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // position is the adapter's own index; the header offset is handled in
        // MainActivity.onItemClick.
        News news = getItem(position);
        NewsViewHolder holder;

        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_news_item_view,
                    parent, false);

            holder = new NewsViewHolder();
            holder.icon = (ImageView) itemView.findViewById(R.id.icon);
            holder.title = (TextView) itemView.findViewById(R.id.title);
            holder.date = (TextView) itemView.findViewById(R.id.date);

            itemView.setTag(holder);
        } else {
            // A recycled row brings its holder along, so the view lookups are not repeated.
            holder = (NewsViewHolder) itemView.getTag();
        }

        // All three views are set on every call, because a recycled row still shows the previous
        // item's image, title and date.
        ImageLoadUtil.loadImage(parent.getContext(), news.getImage(), holder.icon);
        holder.title.setText(news.getTitle());
        holder.date.setText(DateUtil.formatRelativeTime(news.getAddTime()));

        return itemView;
    }
}
