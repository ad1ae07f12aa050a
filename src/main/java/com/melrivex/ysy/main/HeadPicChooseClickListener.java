/*
 * Handles the album option of the head-picture picker. It hides the dialog and opens AlbumActivity
 * with maxNo 1, enableVideo false and the chooseHeadPic action string as extras.
 */
package com.melrivex.ysy.main;

import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.picselect.activity.AlbumActivity;
import com.melrivex.ysy.util.ActivityLauncher;

class HeadPicChooseClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    HeadPicChooseClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.hide();
        // A fresh Bundle is built on each click, so no extras carry over from an earlier pick.
        Bundle extras = new Bundle();
        extras.putInt("maxNo", 1);
        extras.putBoolean("enableVideo", false);
        extras.putString("action", "com.melrivex.ysy.chooseHeadPic");
        ActivityLauncher.startClassWithExtras(activity, AlbumActivity.class, extras);
    }
}
