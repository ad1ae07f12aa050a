package com.melrivex.ysy.main.traceBack.companyInfo;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.melrivex.ysy.bean.CompanyBrandEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.util.DatabaseQueries;

/**
 * Loads the company's brands with their breeding type names and keeps the action button out of
 * reach while loading.
 */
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
        // The button stays disabled and hidden until onPostExecute, so no action starts mid-load.
        activity.actionButton.setEnabled(false);
        activity.actionButton.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        activity.db = SqliteDAO.getInstance().getRDb();
        StringBuffer sb = new StringBuffer();
        // tableSuffix picks the pair of tables; with "_x" they are breeding_type_x and TbBrand_x.
        // Rows match on both CompanyID and GeneralCode, and brand names that are empty or the text
        // 'null' are left out.
        sb.append("select a.").append("GeneralCode")
                .append(", a.").append("CodeName")
                .append(", b.").append("BrandName")
                .append(", b.").append("BrandID")
                .append(" from ").append("breeding_type")
                .append(activity.tableSuffix).append(" a inner join ")
                .append("TbBrand").append(activity.tableSuffix)
                .append(" b on a.").append("CompanyID")
                .append(" = b.").append("CompanyID")
                .append(" and a.").append("GeneralCode")
                .append(" = b.").append("GeneralCode")
                .append(" where a.").append("CompanyID")
                .append(" = '").append(activity.companyId).append("'")
                .append(" and b.").append("BrandName").append(" != ''")
                .append(" and b.").append("BrandName").append(" != 'null'")
                .append(" order by ").append("CodeName").append(" ASC");
        Cursor cursor = activity.db.rawQuery(sb.toString(), null);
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
                brand.setCompanyID(activity.companyId);
                // Rows are appended to whatever brandList already holds.
                activity.brandList.add(brand);
            }
        }

        cursor.close();
        // breedingTypes loads in the same background pass, before the button is enabled again.
        activity.breedingTypes = DatabaseQueries.queryBreedingTypes(activity.company);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        activity.actionButton.setEnabled(true);
        activity.actionButton.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        // The adapter and the add and item listeners are attached only once the data is ready.
        activity.brandAdapter = new CompanyBrandAdapter(activity.brandList);
        activity.listView.setAdapter(activity.brandAdapter);
        activity.addButton.setOnClickListener(new AddBrandClickListener(this));
        activity.listView.setOnItemClickListener(new BrandItemClickListener(this));
    }
}
