package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

/**
 * Record click handler for the video popup in the basic info editor; it films with the camera.
 */
class ImageSelectClickListener implements View.OnClickListener
{
    final EditBasicInfoActivity activity;

    ImageSelectClickListener(EditBasicInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The popup closes before the camera opens. Request code 4 marks this launch, and the
        // returned permission requester is kept on the activity for the permission result.
        activity.videoChooser.dismiss();
        this.activity.permissionRequester = PickerHelper.openCamera(this.activity, 4);
    }
}
