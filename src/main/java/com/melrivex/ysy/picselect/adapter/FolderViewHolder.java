/*
 * Looks up a folder row's layout, first-image view, name view and count view once from the
 * inflated pop-up item, so getView can reuse them. It also keeps the adapter that built it.
 */
package com.melrivex.ysy.picselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;

public class FolderViewHolder {

    public FolderViewHolder(FolderListAdapter folderListAdapter, View convertView) {
        this.adapter = folderListAdapter;
        folderLayout = (LinearLayout) convertView
                .findViewById(R.id.folderlayout);
        firstImage = (ImageView) convertView.findViewById(R.id.firstpic);
        folderName = (TextView) convertView.findViewById(R.id.foldername);
        imageCount = (TextView) convertView.findViewById(R.id.num);
    }

    final FolderListAdapter adapter;
    LinearLayout folderLayout;
    ImageView firstImage;
    TextView folderName;
    TextView imageCount;
}
