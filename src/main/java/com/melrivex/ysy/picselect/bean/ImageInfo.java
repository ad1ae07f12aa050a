package com.melrivex.ysy.picselect.bean;

/**
 * 选中的图片或视频
 */
public class ImageInfo {
    private String path;
    private boolean video;

    public ImageInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
