package com.melrivex.ysy.util.shareUItool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the platforms and the callback, then shows them in a ShareDialog.
 */
public class ShareDialogBuilder {

    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private ShareCallback callback;

    public ShareDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * showWord and the icons are resource names (string, drawable); keyword is the platform name
     * that the callback is given when the platform is picked.
     */
    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon,
                                                String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform(keyword);
        platform.mShowWord = showWord;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        platform.mIndex = index;
        return platform;
    }

    public ShareDialogBuilder addPlatform(SnsPlatform platform) {
        platforms.add(platform);
        return this;
    }

    public ShareDialogBuilder setShareCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public ShareDialog show() {
        ShareDialog dialog = new ShareDialog(activity, platforms, new ShareConfig());
        dialog.setShareCallback(callback);
        dialog.show();
        return dialog;
    }
}
