/*
 * Binds magazine issues to grid cells that show a cover image and a title, reusing cells through a
 * holder kept in the tag. An issue without a title gets a label built from its year and issue
 * number, and that label is written back to the item so later binds reuse it.
 */
package com.melrivex.ysy.main.magazine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.IMagazineArticleListViewItem;
import com.melrivex.ysy.bean.MagazineItem;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.StringUtil;

import java.util.List;

public class MagazineGridAdapter extends ArrayAdapter<MagazineItem> {

    public MagazineGridAdapter(Context context, List<MagazineItem> listId) {
        super(context, 0, listId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MagazineItem item = getItem(position);
        MagazineCoverHolder holder;
        if (convertView == null) {
            // With a null parent, the layout file's root layout params are dropped and the grid
            // supplies its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.magazine_item, null);
            holder = new MagazineCoverHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.magazine_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.magazine_title);
            convertView.setTag(holder);
        } else {
            holder = (MagazineCoverHolder) convertView.getTag();
        }

        // The cover image name is appended to the configured base address; an empty name yields
        // just the base.
        ImageLoadUtil.loadImage(parent.getContext(), ConfigProperties.getProperties().getProperty("COVER_IMAGE_URL") + item.getCoverImage(), holder.coverView);
        String title = item.getTitle();
        if (StringUtil.isBlankOrNull(title)) {
            // The year and issue are joined around fixed characters: for issue 5 the label is the
            // year followed by 第5期.
            title = item.getYear() + "第" + item.getIssues() + "期";
            item.setTitle(title);
        }
        holder.titleView.setText(title);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return IMagazineArticleListViewItem.RowType.values().length;
    }

}
