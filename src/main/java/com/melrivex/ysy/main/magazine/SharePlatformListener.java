/*
 * Reports the outcome of a share started by ShareClickListener. Success and failure each show a
 * toast, failures are also logged under the reader's tag, and a cancel is silent.
 */
package com.melrivex.ysy.main.magazine;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.ToastUtil;

import java.util.HashMap;

class SharePlatformListener implements PlatActionListener {

    final ShareClickListener listener;

    SharePlatformListener(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        ToastUtil.showToast(R.string.share_success);
    }

    @Override
    public void onError(Platform platform, int action, int errCode, Throwable errorIns) {
        ToastUtil.showToast(R.string.share_error);
        // Logging the Throwable keeps the cause on record after the toast has gone.
        Logger.logException(MagazineReaderActivity.TAG, errorIns);
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

}
