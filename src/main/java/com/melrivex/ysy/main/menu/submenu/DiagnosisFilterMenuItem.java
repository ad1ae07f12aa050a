/*
 * Submenu entry that opens DiagnosisHistoryActivity with its index as the "index" extra. The same
 * index picks the icon and title shown, and the arrow is always on.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.fishDiagnosis.DiagnosisHistoryActivity;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class DiagnosisFilterMenuItem extends MenuItem {
    /**
     * Stored exactly as given, even when out of range, and sent unchanged as the extra.
     */
    private int index;

    public DiagnosisFilterMenuItem(Context context, int index) {
        this.contextRef = new WeakReference<>(context);
        this.showArrow = true;
        this.index = index;
        // Index 0, 1 and 2 map to the all, solved and unsolved resources. Any other value, for
        // example 5 or -1, falls back to the all resources, but open still sends 5 or -1 as the
        // extra.
        switch (index) {
            case 0:
                this.iconRes = R.drawable.main_yczd_all_btn_bg_selector;
                this.titleRes = R.string.fish_diagnosis_btn_diagnosis_all_title;
                break;
            case 1:
                this.iconRes = R.drawable.main_yczd_solved_btn_bg_selector;
                this.titleRes = R.string.fish_diagnosis_btn_diagnosis_solved_title;
                break;
            case 2:
                this.iconRes = R.drawable.main_yczd_unsolved_btn_bg_selector;
                this.titleRes = R.string.fish_diagnosis_btn_diagnosis_unsolved_title;
                break;
            default:
                this.iconRes = R.drawable.main_yczd_all_btn_bg_selector;
                this.titleRes = R.string.fish_diagnosis_btn_diagnosis_all_title;
        }
    }

    @Override
    public void open() {
        Intent i = new Intent(contextRef.get(), DiagnosisHistoryActivity.class);
        i.putExtra("index", index);
        ActivityLauncher.startActivityNoExtras((Activity) contextRef.get(), i);
    }
}
