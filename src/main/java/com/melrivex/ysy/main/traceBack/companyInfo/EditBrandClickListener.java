/*
 * Edit button of the action dialog. It closes that dialog, prepares the brand dialog for the
 * stored position with isEdit true, and shows it.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

class EditBrandClickListener implements View.OnClickListener
{
    final BrandItemClickListener parent;
    final int position;

    EditBrandClickListener(BrandItemClickListener parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        parent.task.activity.actionDialog.dismiss();
        // showBrandDialog runs before show, as in the add path.
        parent.task.activity.showBrandDialog(position, true);
        parent.task.activity.dialog.show();
    }
}
