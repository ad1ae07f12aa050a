package com.melrivex.ysy.main.bbs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.melrivex.ysy.main.bbs.BBSBarActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;

/**
 * Opens BBSBarActivity for a thread's bar. The bar id comes from the item's "barId", with -1 when
 * it is absent. The launching Context comes from the adapter's activity reference.
 */
class BarNameClickListener implements View.OnClickListener {

    final BBSThreadAdapter adapter;
    final JsonObject item;

    BarNameClickListener(BBSThreadAdapter adapter, JsonObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("bar_id", JsonUtil.getLong(item, "barId", -1L));
        ActivityLauncher.startClassWithExtras((Context) adapter.activityRef.get(), BBSBarActivity.class, bundle);
    }
}
