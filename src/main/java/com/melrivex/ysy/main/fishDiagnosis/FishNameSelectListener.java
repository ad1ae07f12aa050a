/*
 * Opens GetFishNameActivity for a result and moves focus to the fish type input.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 选择鱼类
 * 
 */
class FishNameSelectListener implements OnClickListener {

    final AddRecordActivity activity;

    FishNameSelectListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GetFishNameActivity.class);
        // Request code 3 sets the fish choice apart from the expert picker's 4 and the image codes
        // 0 to 2.
        activity.startActivityForResult(intent, 3);
        activity.typeInput.requestFocus();
    }

}
