/*
 * Parcelable media item passed between the album and its callers: a path string plus video and
 * selected flags. writeToParcel and the Parcel constructor handle the fields in the same order
 * (path, video, selected), so a new field must go in at the same position in both. equals is not
 * overridden, so the album matches items by path instead.
 */
package com.melrivex.ysy.picselect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 选中的图片或视频
 */
public class ImageInfo implements Parcelable {
    private String path;
    private boolean video;
    private boolean selected;

    public ImageInfo(String path) {
        this.path = path;
    }

    protected ImageInfo(Parcel in) {
        path = in.readString();
        // Each boolean travels as one byte, where any non-zero value means true.
        video = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Parcelable needs this creator so that Bundle and Intent extras can rebuild the instances and
     * arrays.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    /**
     * 本地文件路径，或已上传图片的地址
     */
    public String getPath() {
        return path;
    }

    /**
     * 与 getPath 相同：已上传的图片以地址作为路径保存
     */
    public String getUrl() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 由本地路径生成，null 得到空列表
     */
    public static Collection<ImageInfo> fromPaths(List<String> paths) {
        // Each path becomes an unselected, non-video item. A null entry is kept as an item whose
        // path is null.
        ArrayList<ImageInfo> infos = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                infos.add(new ImageInfo(path));
            }
        }
        return infos;
    }

    /**
     * 由已上传图片的地址生成，null 得到空列表
     */
    public static Collection<ImageInfo> fromUrls(List<String> urls) {
        // Uploaded images keep their address in path, so this is the same conversion as fromPaths.
        return fromPaths(urls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
