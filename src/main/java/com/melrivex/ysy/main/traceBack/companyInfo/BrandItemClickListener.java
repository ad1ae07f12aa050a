/*
 * Points the shared action dialog's delete and edit buttons at the tapped row, then shows the
 * dialog.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener
{
    final LoadBrandListTask task;

    BrandItemClickListener(LoadBrandListTask task)
    {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Both listeners carry this position, so delete and edit act on the row that was tapped.
        task.activity.actionDialog.setDeleteListener(new DeleteBrandClickListener(this, position));
        task.activity.actionDialog.setEditListener(new EditBrandClickListener(this, position));
        task.activity.actionDialog.show();
    }
}
