/*
 * Writes one server sync reply into local storage through the host callback's dao, db and userId.
 * A CompanyInfo object is inserted through dao.insertSelective when it carries CompanyName. Five
 * arrays are then replaced row by row into general and into the user-suffixed tank, breeding_type,
 * fish_tank and TbBrand tables. The rows are not wrapped in a transaction, and each array has its
 * own try block, so a bad element stops only the rest of that array.
 */
package com.melrivex.ysy.main.api;

import android.content.ContentValues;

import com.melrivex.ysy.bean.CompanyInfoEntity;
import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将服务器返回的同步数据写入本地各表
 */
class TableSyncTask implements Runnable{

    final SysDataSyncCallback host;
    final JSONObject json;
    TableSyncTask(SysDataSyncCallback host, JSONObject json){
        this.host=host;
        this.json=json;
    }

    @Override
    public void run() {
        JSONObject bt=json.optJSONObject("CompanyInfo");
        // Requires the CompanyName key to be present; a CompanyInfo object without it is ignored.
        if(bt!=null&&bt.has("CompanyName"))
        {
            CompanyInfoEntity obj= JsonUtil.fromJsonObject(bt,CompanyInfoEntity.class);
            host.dao.insertSelective(obj);
        }

        JSONArray ar=json.optJSONArray("GeneralTableList");
        // Arrays for which JsonUtils.isJsonEmpty is true are skipped, and their tables are left
        // untouched.
        if(!JsonUtils.isJsonEmpty(ar))
        {
            try {
                for (int i=0;i<ar.length();i++)
                {
                    // The LastDateTime field is excluded from the values before writing.
                    ContentValues values = JsonContentValues.jsonToContentValuesExcluding(ar.getJSONObject(i), new String[]{
                            "LastDateTime"
                    });
                    // REPLACE overwrites any existing row with the same unique key, so a re-sync
                    // updates rows in place instead of adding them again.
                    host.db.replace("general", null, values);
                }
            } catch (JSONException e) {
                // Rows written before the failing element stay in the table, and processing
                // continues with TankTableList.
                e.printStackTrace();
            }
        }
        ar=json.optJSONArray("TankTableList");
        if(!JsonUtils.isJsonEmpty(ar))
        {

            try {
                for (int i=0;i<ar.length();i++)
                {

                    // Key spellings differ between blocks (LastDatetime here, LastDateTime for
                    // general and brand), so copy each list as written when editing.
                    ContentValues values = JsonContentValues.jsonToContentValuesFilteredEx(ar.getJSONObject(i), new String[]{
                            "AddDateTime", "FishCatigries"
                    }, new String[]{
                            "LastDatetime"
                    });
                    // The table name is suffixed with the host's userId, e.g. tank42, and the next
                    // three tables follow the same rule.
                    host.db.replace("tank"+host.userId, null, values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ar=json.optJSONArray("FishOftenTableList");
        if(!JsonUtils.isJsonEmpty(ar))
        {

            try {
                for (int i=0;i<ar.length();i++)
                {
                    ContentValues values = JsonContentValues.jsonToContentValuesExcluding(ar.getJSONObject(i), new String[]{
                            "LastDatetime"
                    });
                    host.db.replace("breeding_type"+host.userId, null, values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ar=json.optJSONArray("TankFishTableList");
        if(!JsonUtils.isJsonEmpty(ar))
        {

            try {
                for (int i=0;i<ar.length();i++)
                {
                    ContentValues values = JsonContentValues.jsonToContentValuesFilteredEx(ar.getJSONObject(i), new String[]{
                            "CompanyID"
                    }, new String[]{
                            "LastDatetime"
                    });
                    host.db.replace("fish_tank"+host.userId, null, values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ar=json.optJSONArray("BrandTableList");
        if(!JsonUtils.isJsonEmpty(ar))
        {

            try {
                for (int i=0;i<ar.length();i++)
                {
                    ContentValues values = JsonContentValues.jsonToContentValuesFilteredEx(ar.getJSONObject(i), new String[]{
                            "CodeName"
                    }, new String[]{
                            "LastDateTime"
                    });
                    host.db.replace("TbBrand"+host.userId, null, values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
