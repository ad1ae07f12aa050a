/*
 * Closes PrintLabelActivity with ActivityLauncher's finishing animation when the back icon is
 * clicked.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

//返回图标按钮单击事件监听器
class BackClickListener
        implements View.OnClickListener {
    private final PrintLabelActivity activity;

    BackClickListener(PrintLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
