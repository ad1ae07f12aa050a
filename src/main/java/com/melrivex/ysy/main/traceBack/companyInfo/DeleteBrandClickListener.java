/*
 * Delete button of the action dialog. It asks for confirmation, and ConfirmDeleteListener does the
 * removal, reading position from this object.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteBrandClickListener implements View.OnClickListener
{
    final BrandItemClickListener parent;
    final int position;

    DeleteBrandClickListener(BrandItemClickListener parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // The action dialog closes first, so only the confirm prompt is on screen.
        parent.task.activity.actionDialog.dismiss();
        ConfirmDeleteListener listener = new ConfirmDeleteListener(this);
        DialogUtil.showDialogRes(parent.task.activity, R.string.confirm_del, false, listener);
    }
}
