/*
 * Positive button of the brand dialog. In edit mode it renames the brand at the stored position in
 * the activity's brands list. In add mode it builds a new brand from the spinner's selected type
 * and the typed name, then appends it. Either way the adapter is told to redraw.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.content.DialogInterface;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.CompanyBrandEntity;
import com.melrivex.ysy.util.StringUtil;

class BrandEditDialogListener implements DialogInterface.OnClickListener
{
    final CompanyBrandListActivity activity;
    final boolean isEdit;
    final int position;

    BrandEditDialogListener(CompanyBrandListActivity activity, boolean isEdit, int position)
    {
        this.activity = activity;
        this.isEdit = isEdit;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        String text = activity.nameInput.getText().toString();
        if (isEdit)
        {
            // position must still be a valid index into brands.
            CompanyBrandEntity brand = activity.brands.get(position);
            brand.setBrandName(text);
        }
        else
        {
            SpinnerItem selectedItem = (SpinnerItem) activity.typeSpinner.getSelectedItem();
            // The first tag holds the type code. A blank or null code skips the add, but the list
            // is still refreshed below.
            String typeCode = selectedItem.getTags()[0];
            if (!StringUtil.isBlankOrNull(typeCode))
            {
                CompanyBrandEntity brand = new CompanyBrandEntity();
                brand.setGeneralCode(typeCode);
                brand.setCodeName(selectedItem.getText());
                brand.setBrandName(text);
                brand.setCompanyID(activity.companyId);
                activity.brands.add(brand);
            }
        }

        activity.brandAdapter.notifyDataSetChanged();
    }
}
