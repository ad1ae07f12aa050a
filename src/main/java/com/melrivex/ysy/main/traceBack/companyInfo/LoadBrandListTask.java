/*
 * Loads the company's brands from local SQLite tables in the background, then wires up the brand
 * list screen. onPreExecute hides and disables the right button and shows the progress bar.
 * doInBackground joins the breeding type and brand tables for the user, fills activity.brands and
 * loads typeItems. onPostExecute restores the button, binds a CompanyBrandAdapter over brands, and
 * installs the add and item click listeners. Those listeners keep a reference to this task to
 * reach the activity.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.melrivex.ysy.bean.CompanyBrandEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.util.DatabaseQueries;

class LoadBrandListTask extends AsyncTask<Void, Void, Void>
{
    final CompanyBrandListActivity activity;

    LoadBrandListTask(CompanyBrandListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        // The right button stays disabled and hidden until onPostExecute, so it cannot be tapped
        // while brands is still filling.
        activity.rightButton.setEnabled(false);
        activity.rightButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        activity.database = SqliteDAO.getInstance().getRDb();
        StringBuffer sb = new StringBuffer();
        // userId picks the pair of tables; with 42 they are breeding_type42 and TbBrand42.
        // Rows match on both CompanyID and GeneralCode, and brand names that are empty or the text
        // 'null' are left out.
        sb.append("select a.").append("GeneralCode")
                .append(", a.").append("CodeName")
                .append(", b.").append("BrandName")
                .append(", b.").append("BrandID")
                .append(" from ").append("breeding_type")
                .append(activity.userId).append(" a inner join ")
                .append("TbBrand").append(activity.userId)
                .append(" b on a.").append("CompanyID")
                .append(" = b.").append("CompanyID")
                .append(" and a.").append("GeneralCode")
                .append(" = b.").append("GeneralCode")
                .append(" where a.").append("CompanyID")
                .append(" = '").append(activity.companyId).append("'")
                .append(" and b.").append("BrandName").append(" != ''")
                .append(" and b.").append("BrandName").append(" != 'null'")
                .append(" order by ").append("CodeName").append(" ASC");
        // Column order in the select fixes the cursor indexes read below: 0 is GeneralCode, 1
        // CodeName, 2 BrandName and 3 BrandID.
        Cursor cursor = activity.database.rawQuery(sb.toString(), null);
        // An empty result skips the loop and leaves brands as it was.
        if (cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {
                String generalCode = cursor.getString(0);
                String codeName = cursor.getString(1);
                String brandName = cursor.getString(2);
                String brandID = cursor.getString(3);
                CompanyBrandEntity brand = new CompanyBrandEntity();
                brand.setCodeName(codeName);
                brand.setBrandName(brandName);
                brand.setBrandID(brandID);
                brand.setGeneralCode(generalCode);
                // CompanyID is not selected, so it comes from the activity, the same value the
                // where clause matches.
                brand.setCompanyID(activity.companyId);
                // Rows are appended to whatever brands already holds.
                activity.brands.add(brand);
            }
        }

        cursor.close();
        // typeItems loads in the same background pass, before the button is enabled again.
        activity.typeItems = DatabaseQueries.queryBreedingList(activity.dao);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        activity.rightButton.setEnabled(true);
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        // The adapter wraps the same brands list that the dialog listeners edit, so their
        // notifyDataSetChanged calls redraw it.
        activity.brandAdapter = new CompanyBrandAdapter(activity.brands);
        activity.listView.setAdapter(activity.brandAdapter);
        // Click listeners are attached only after the load, so add and edit cannot run before
        // brands and typeItems are filled.
        activity.optionalButton.setOnClickListener(new AddBrandClickListener(this));
        activity.listView.setOnItemClickListener(new BrandItemClickListener(this));
    }
}
