/*
 * Opens GetExpertNameActivity to pick an expert for the fish type entered in AddRecordActivity.
 * When no fishId is stored yet, the fish name typed in typeInput is looked up in the dao first,
 * and its id, description and group are cached on the activity. With no match the picker is not
 * opened and a message asks for a fish type first.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringUtil;

/**
 * 选择专家
 * 
 */
class ExpertNameSelectListener implements OnClickListener {

    final AddRecordActivity activity;

    ExpertNameSelectListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GetExpertNameActivity.class);
        // The lookup runs only while fishId is blank, so a cached id is reused even if typeInput
        // has changed since.
        if (StringUtil.isBlankOrNull(activity.fishId)) {
            String[] fishInfo = activity.dao.queryFields(
                    "diagnosis_fish_name",
                    activity.typeInput.getText().toString(), new String[] {
                            "FishID",
                            "Item_Desc",
                            "ParentGroup"
                    },
                    "Item_name");
            // An empty FishID for the typed name means no fish type is chosen yet.
            if (StringUtil.isEmptyOrNull(fishInfo[0])) {
                DialogUtil.showMessageRes(activity, R.string.choose_fish_type_first);
                return;
            }
            // The three values come back in the order the columns were requested: FishID,
            // Item_Desc, ParentGroup.
            activity.fishId = fishInfo[0];
            activity.itemDesc = fishInfo[1];
            activity.parentGroup = fishInfo[2];
        }
        intent.putExtra("FishID", activity.fishId);
        // Request code 4, with the resolved FishID passed as an extra.
        activity.startActivityForResult(intent, 4);
        activity.expertText.requestFocus();
    }

}
