/*
 * Reacts to a seed spinner selection by asking the activity to rebuild its seed options, and does
 * nothing when the selection is cleared.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;
import android.widget.AdapterView;

/**
 * 苗种下拉列表选择监听器。
 *
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * 活动页面。
     */
    final AddEditFishSeedUseRecordActivity activity;

    SpinnerSelectionListener(AddEditFishSeedUseRecordActivity addEditFishSeedUseRecordActivity) {

        this.activity = addEditFishSeedUseRecordActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Any selection triggers the refresh, including the one Android reports when the spinner
        // is first laid out.
        activity.refreshSeedOptions();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
