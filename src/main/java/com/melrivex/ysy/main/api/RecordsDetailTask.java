/*
 * Applies downloaded detail rows to the table named CB_RecordsDetail plus the callback's record
 * key. Each row is either deleted or replaced, and the whole batch runs in one transaction.
 */
package com.melrivex.ysy.main.api;

import android.content.ContentValues;

import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class RecordsDetailTask implements Runnable
{
	final RecordsDetailCallback callback;
	final JSONArray jsonArray;

	RecordsDetailTask(RecordsDetailCallback callback, JSONArray jsonArray)
	{
		this.callback = callback;
		this.jsonArray = jsonArray;
	}

	@Override
	public void run()
	{
		if (!JsonUtils.isJsonEmpty(jsonArray))
		{
			callback.db.beginTransaction();
			try
			{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject json = jsonArray.optJSONObject(i);
				// optInt returns 0 both for CB_State 0 and for a missing or non-numeric CB_State,
				// so all such rows are deleted by Key_ID rather than stored.
				if (json.optInt("CB_State") == 0)
				{
					callback.db.delete("CB_RecordsDetail"
							+ callback.recordsKeyId,
							"Key_ID = ?", new String[]
							{ json.optString("Key_ID") });
				}
				else
				{
					ContentValues cv = JsonContentValues
							.jsonToContentValuesStrict(
									jsonArray.optJSONObject(i),
									new String[]
									{ "Key_ID", "CB_Records_KeyID",
											"CB_Category", "CB_BreedCord",
											"CB_Breed", "CB_Area",
											"CB_BreedingWay", "CB_BreedingMode",
											"Update_Time", "CB_Density",
											"Extend1", "Extend2" },
									new String[]
									{ "Update_Time" });
					// replace overwrites any row clashing on a unique key, so a detail row sent
					// again updates in place.
					callback.db.replace("CB_RecordsDetail"
							+ callback.recordsKeyId, null, cv);
				}
			}
			// This line is reached only if no row threw; otherwise endTransaction rolls back every
			// delete and replace in this batch.
			callback.db.setTransactionSuccessful();
			}
			finally
			{
				callback.db.endTransaction();
			}
		}
	}
}
