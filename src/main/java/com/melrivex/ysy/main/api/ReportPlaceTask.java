/*
 * Applies downloaded report-place rows to cb_reportplace plus the callback's place key in one
 * transaction. Rows whose CB_State reads 0 are deleted, and all other rows are replaced.
 */
package com.melrivex.ysy.main.api;

import android.content.ContentValues;

import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ReportPlaceTask implements Runnable
{
	final ReportPlaceCallback callback;
	final JSONArray jsonArray;

	ReportPlaceTask(ReportPlaceCallback callback, JSONArray jsonArray)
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
				// optInt also returns 0 for a missing or non-numeric CB_State, so such rows are
				// deleted by Key_ID as well.
				if (json.optInt("CB_State") == 0)
				{
					callback.db.delete("cb_reportplace" + callback.placeKeyId,
							"Key_ID = ?", new String[]
							{ json.optString("Key_ID") });
				}
				else
				{
					ContentValues cv = JsonContentValues
							.jsonToContentValuesStrict(json,
									new String[]
									{ "Key_ID", "CB_Name", "CB_Cord",
											"CB_AreaCord", "Update_Time" },
									new String[]
									{ "Update_Time" });
					// replace inserts the row or overwrites one that clashes on a unique key, so a
					// place sent again updates in place.
					callback.db.replace("cb_reportplace" + callback.placeKeyId,
							null, cv);
				}
			}
			// Without this call, endTransaction rolls back every delete and replace made above.
			callback.db.setTransactionSuccessful();
			}
			finally
			{
				callback.db.endTransaction();
			}
		}
	}
}
