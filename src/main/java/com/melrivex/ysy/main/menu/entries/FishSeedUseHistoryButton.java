/*
 * Menu entry with the seed-use history icon and title. When opened, it starts
 * FishSeedUseHistoryActivity through the launcher's animated start.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.fishSeedUse.FishSeedUseHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class FishSeedUseHistoryButton extends MenuItem {

    public FishSeedUseHistoryButton(Context context) {
        super();
        // Weak reference only; open casts to Activity, so the caller must pass an activity, and a
        // collected context arrives as null.
        contextRef = new WeakReference<Context>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.fish_seed_use_btn_view_history_title;
    }

    @Override
    public void open() {
        ActivityLauncher.startClassWithAnim(
                (Activity) contextRef.get(),
                FishSeedUseHistoryActivity.class
        );
    }

}
