/*
 * Closes the brand list screen through ActivityLauncher.finishActivity. It neither saves nor
 * changes any brand data.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class CloseBrandListClickListener implements View.OnClickListener
{
    final CompanyBrandListActivity activity;

    CloseBrandListClickListener(CompanyBrandListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ActivityLauncher.finishActivity(activity);
    }
}
