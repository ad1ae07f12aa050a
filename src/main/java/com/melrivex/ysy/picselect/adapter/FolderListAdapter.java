/*
 * Lists album folders for a picker pop-up. Each row shows the folder's first image, its name, and
 * its image count in parentheses. The row at selectedIndex gets a light grey background and all
 * others get white. The folder list and the selected index are fixed at construction, and the list
 * is the caller's own object, kept by reference.
 */
package com.melrivex.ysy.picselect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrivex.ysy.R;
import com.melrivex.ysy.picselect.bean.AlbumFolderInfo;
import com.melrivex.ysy.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends BaseAdapter {
    public FolderListAdapter(Context context, List<AlbumFolderInfo> folders, int selectedIndex) {
        super();
        this.folders = folders;
        inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
    }

    private LayoutInflater inflater;
    /**
     * This empty initial list is always replaced, because the constructor body runs after field
     * initializers.
     */
    private List<AlbumFolderInfo> folders = new ArrayList<AlbumFolderInfo>();
    private int selectedIndex;

    /**
     * 根据索引得到文件夹
     */
    public AlbumFolderInfo getFolder(int index) {
        // An index outside the list throws IndexOutOfBoundsException.
        return folders.get(index);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a folder if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.compose_picfolder_pop_item, null);
            holder = new FolderViewHolder(this, convertView);
            convertView.setTag(new FolderViewHolder(this, convertView));
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        final AlbumFolderInfo fd = getFolder(position);

        // Both branches set a color because a recycled row keeps whatever background it last had.
        if (position == selectedIndex) {
            holder.folderLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            holder.folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        ImageLoadUtil.loadImage(parent.getContext(), fd.getFirstImagePath(), holder.firstImage);

        holder.folderName.setText(fd.getFolderName());
        // For example, a folder holding 12 images shows "(12)".
        holder.imageCount.setText("(" + fd.getImages().size() + ")");

        return convertView;
    }

}
