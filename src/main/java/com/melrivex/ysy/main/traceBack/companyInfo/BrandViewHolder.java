/*
 * Caches a brand row's two text views on the row view, so a recycled row skips findViewById.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.widget.TextView;

class BrandViewHolder
{
    final CompanyBrandAdapter adapter;
    TextView headerView;
    TextView contentView;

    BrandViewHolder(CompanyBrandAdapter adapter)
    {
        this.adapter = adapter;
    }
}
