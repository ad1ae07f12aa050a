/*
 * Click listener whose onClick body is empty, so a tap on the view it is attached to has no
 * effect.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
    final CompanyBrandListActivity activity;

    NoOpClickListener(CompanyBrandListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

    }
}
