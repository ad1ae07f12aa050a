/*
 * Confirm button of the delete prompt. It removes the brand at the position held by the
 * DeleteBrandClickListener, reached through the parent chain, and refreshes the list.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    final DeleteBrandClickListener parent;

    ConfirmDeleteListener(DeleteBrandClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        parent.parent.task.activity.brands.remove(parent.position);
        parent.parent.task.activity.brandAdapter.notifyDataSetChanged();
    }
}
