/*
 * One album folder: a fixed name plus a mutable list of items, which callers fill in place through
 * getImages.
 */
package com.melrivex.ysy.picselect.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中的一个文件夹及其图片（或视频）
 */
public class AlbumFolderInfo {
    private String folderName;
    /**
     * getImages returns this list itself, not a copy, so additions made by callers change the
     * folder.
     */
    private List<ImageInfo> images = new ArrayList<>();

    public AlbumFolderInfo(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    /**
     * 第一张图片作为文件夹的封面，空文件夹为 null
     */
    public String getFirstImagePath() {
        return images.isEmpty() ? null : images.get(0).getPath();
    }
}
