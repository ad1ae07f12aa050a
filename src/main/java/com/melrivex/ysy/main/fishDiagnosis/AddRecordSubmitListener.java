/*
 * Validates the add-record form before asking for confirmation. The expert code and fish id are
 * each resolved from the typed text through the dao only when not already set, and the first one
 * that fails to resolve stops the click with an error message. Only when both are known does the
 * confirm dialog appear, wired to AddRecordConfirmListener.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringUtil;

class AddRecordSubmitListener implements OnClickListener {

    final AddRecordActivity activity;

    AddRecordSubmitListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Nothing happens at all when validateForm fails; no dialog and no lookup.
        if (activity.validateForm()) {
            // A code already set, for example by the expert picker, is kept, so typed text is only
            // looked up while no code is stored.
            if (StringUtil.isBlankOrNull(activity.expertUserCode)) {
                String userCode = activity.dao.queryField("ViewExpert",
                        activity.expertText.getText().toString(),
                        "userCode",
                        "name");
                if (StringUtil.isBlankOrNull(userCode)) {
                    DialogUtil.showMessageRes(activity, R.string.expert_name_incorrect);
                    return;
                }
                // Caching the code means later clicks skip this lookup.
                activity.expertUserCode = userCode;
            }
            if (StringUtil.isBlankOrNull(activity.fishId)) {
                String fishId = activity.dao.queryField(
                        "diagnosis_fish_name",
                        activity.typeInput.getText().toString(),
                        "FishID",
                        "Item_name");
                if (StringUtil.isBlankOrNull(fishId)) {
                    DialogUtil.showMessageRes(activity, R.string.breeding_type_incorrect);
                    return;
                }
                // Stored for later clicks and for ExpertNameSelectListener, which also skips its
                // own lookup when fishId is set.
                activity.fishId = fishId;
            }
            // 弹出确认对话框
            DialogUtil.showDialogRes(activity, R.string.confirm_send, false, new AddRecordConfirmListener(this));
        }
    }

}
