/*
 * Handler that applies load results to a PullToRefreshFragment it holds weakly. Message 2 signals
 * a network error: it calls onFilterChanged with the message string, ends the refresh animation,
 * clears the loading flag and shows a toast. Message 4 delivers rows: it reads the drop-down and
 * from-database flags from the bundle, appends the list, starts the next load step and clears
 * loading. Other codes are ignored.
 */
package com.melrivex.ysy.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 监听回调数据
 */
class UiHandler<T> extends Handler {

    WeakReference<PullToRefreshFragment<T>> ownerRef;

    UiHandler(PullToRefreshFragment<T> owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        PullToRefreshFragment<T> f = ownerRef.get();
        if (f == null || f.getContext() == null) { //引用已回收或对象已销毁
            return;
        }
        switch (msg.what) {
            case 2: { // 网络错误
                f.onFilterChanged((String) msg.obj);
                f.listView.onRefreshComplete();
                f.loading = false;
                ToastUtil.showToast(R.string.network_error);
                break;
            }
            case 4: { // 数据返回
                Bundle data = msg.getData();
                // A missing flag defaults to true and is treated as a pull-down.
                boolean onDropDown = data.getBoolean("isDropDown", true);
                f.onPageSelected(onDropDown);
                f.appendData((ArrayList<T>) msg.obj, onDropDown);
                // Receives whether the rows came from the database; the value is false when the
                // key is absent.
                f.startLoad(data.getBoolean("dataFromDb"));
                f.loading = false;
                break;
            }
            default:
                break;
        }
    }
}
