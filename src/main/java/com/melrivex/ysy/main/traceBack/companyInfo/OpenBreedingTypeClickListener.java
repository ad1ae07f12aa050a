/*
 * Opens the breeding type picker from the basic info editor with request code 2. The picker's
 * result comes back to the editor's onActivityResult under that code, and the slide animation
 * starts along with the screen.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.R;

class OpenBreedingTypeClickListener implements View.OnClickListener
{
    final EditBasicInfoActivity activity;

    OpenBreedingTypeClickListener(EditBasicInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, AddEditCompanyBreedingTypeActivity.class);
        activity.startActivityForResult(intent, 2);
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
