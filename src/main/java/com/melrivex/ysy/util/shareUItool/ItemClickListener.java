/*
 * Click handler for one platform cell. It passes the clicked platform and its mPlatform string to
 * the callback stored on the presenter's config, and does nothing when the config or the callback
 * is null.
 */
package com.melrivex.ysy.util.shareUItool;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final PlatformPresenter presenter;
    final SnsPlatform platform;

    ItemClickListener(PlatformPresenter presenter, SnsPlatform platform) {
        this.presenter = presenter;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        String shotName = platform.mPlatform;
        if (presenter.config != null && presenter.config.getCallback() != null) {
            presenter.config.getCallback().onPlatformChosen(platform, shotName);
        }
    }
}
