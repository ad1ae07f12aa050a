/*
 * Popup that shows a grid of share platforms anchored to the bottom of the screen. The constructor
 * supplies a default config when none is given, writes the activity's current orientation into it,
 * and hands the list and config to a PlatformGridView. That grid view's dismiss events route back
 * through ShareDismissListener. setShareCallback stores a wrapped callback on the same config, so
 * a platform choice closes the popup before the caller hears of it.
 */
package com.melrivex.ysy.util.shareUItool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrivex.ysy.base.PopupDialog;

import java.util.List;

public class ShareDialog extends PopupDialog {

    ShareConfig config;

    public ShareDialog(Activity activity, List<SnsPlatform> data, ShareConfig config) {
        super(activity, true);
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (config == null) {
            config = new ShareConfig();
        }
        // The caller's config object is kept and changed, not copied, so setLandscape below
        // changes it for the caller too.
        this.config = config;
        this.config.setLandscape(isLandscape);
        PlatformGridView contentView = new PlatformGridView(activity);
        contentView.setData(data, this.config);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentView.setDismissListener(new ShareDismissListener(this));
        setContentView(contentView);
        checkOrientation(activity, this.config);
    }

    private void checkOrientation(Context context, ShareConfig config) {
        if (context == null || config == null) {
            return;
        }
        if (config.style == ShareConfig.STYLE_DEFAULT) {
        }
        if (config.position == ShareConfig.POSITION_TOP) {

        } else if (config.position == ShareConfig.POSITION_CENTER) {

        } else if (config.position == ShareConfig.POSITION_BOTTOM && config.offset == 0) {

        }
    }

    public void setShareCallback(ShareCallback callback) {
        if (config != null) {
            callback = new ShareCallbackWrapper(this, callback);
            config.setCallback(callback);
        }
    }
}
