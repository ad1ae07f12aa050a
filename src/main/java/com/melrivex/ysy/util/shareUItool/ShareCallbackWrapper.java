/*
 * Wraps a ShareCallback so that choosing a platform first dismisses the owning dialog and then
 * forwards the choice.
 */
package com.melrivex.ysy.util.shareUItool;

class ShareCallbackWrapper implements ShareCallback {

    final ShareDialog dialog;
    final ShareCallback callback;

    ShareCallbackWrapper(ShareDialog dialog, ShareCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onPlatformChosen(SnsPlatform clickedItem, String platform) {
        // Dismissal happens even when the wrapped callback is null.
        dialog.dismiss();
        if (callback != null) {
            callback.onPlatformChosen(clickedItem, platform);
        }
    }
}
