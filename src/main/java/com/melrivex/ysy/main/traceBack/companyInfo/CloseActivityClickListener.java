/*
 * Click listener that closes the breeding-type screen it was built with, passing that activity to
 * ActivityLauncher.finishWithAnim.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class CloseActivityClickListener implements View.OnClickListener {

    final AddEditCompanyBreedingTypeActivity activity;

    CloseActivityClickListener(AddEditCompanyBreedingTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
