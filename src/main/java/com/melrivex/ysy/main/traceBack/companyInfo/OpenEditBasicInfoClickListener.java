/*
 * Starts the basic info editor with request code 0. The intent extras carry the company entity,
 * the image URL list and the breeding type names.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

import java.util.LinkedHashMap;

class OpenEditBasicInfoClickListener implements View.OnClickListener
{
    final CompanyInfoActivity activity;

    OpenEditBasicInfoClickListener(CompanyInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.context, EditBasicInfoActivity.class);
        // The breeding types go through the SelectedBreedingTypes singleton instead of the intent.
        // They are a shallow clone, so adding or removing entries there leaves
        // activity.breedingTypes unchanged.
        SelectedBreedingTypes.getInstance().
                setSelectedTypes((LinkedHashMap<String, String>) activity.breedingTypes.clone());
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", activity.companyInfo);
        bundle.putStringArrayList("imgList", activity.imageUrls);
        bundle.putString("breedingTypesStr", activity.breedingTypeNames);
        intent.putExtras(bundle);
        ActivityLauncher.startIntentForResult(activity, intent, 0);
    }
}
