/*
 * Closes the company info screen through ActivityLauncher.finishActivity. It neither saves nor
 * changes any company data.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class CloseCompanyInfoClickListener implements View.OnClickListener
{
    final CompanyInfoActivity activity;

    CloseCompanyInfoClickListener(CompanyInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ActivityLauncher.finishActivity(activity);
    }
}
