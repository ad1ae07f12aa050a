/*
 * Stores the fish picked in the self-diagnosis dialog as the owner's selectedFishId, and shows the
 * notification text only while that id is blank.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.util.StringUtil;

class FishSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SelfDiagnosisMenuItem owner;

    FishSpinnerListener(SelfDiagnosisMenuItem menuItem) {
        this.owner = menuItem;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedFishId = owner.fishItems.get(position).getTags()[0];
        // The fallback row from loadFishList carries an empty tag, so picking it leaves
        // selectedFishId blank and the notice visible, which also makes the confirm handler return
        // without launching.
        if (StringUtil.isBlankOrNull(owner.selectedFishId)) {
            owner.notificationView.setVisibility(View.VISIBLE);
        } else {
            owner.notificationView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
