/*
 * Writes each object of a downloaded array into cb_code_name inside one transaction, using the
 * database held by the CodeNameCallback that created the task.
 */
package com.melrivex.ysy.main.api;

import android.content.ContentValues;

import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONArray;

class CodeNameTask implements Runnable
{
	final CodeNameCallback callback;
	final JSONArray jsonArray;

	CodeNameTask(CodeNameCallback callback, JSONArray jsonArray)
	{
		this.callback = callback;
		this.jsonArray = jsonArray;
	}

	@Override
	public void run()
	{
		if (!JsonUtils.isJsonEmpty(jsonArray))
		{
			// Because every row shares one transaction, a failure partway through rolls back the
			// whole batch when endTransaction runs in the finally block.
			callback.db.beginTransaction();
			try
			{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				ContentValues cv = JsonContentValues
						.jsonToContentValuesStrict(
								jsonArray.optJSONObject(i),
								new String[]
								{
										"KeyID",
										"C_ID",
										"C_Name",
										"C_Unit",
										"C_Parent",
										"C_Remark",
										"Extend2",
										"Update_Time"
								},
								new String[]
								{ "Update_Time" });
				// replace inserts the row or overwrites one that clashes on a unique key, so a
				// record sent again updates in place instead of adding a second copy.
				callback.db.replace("cb_code_name", null, cv);
			}
			callback.db.setTransactionSuccessful();
			}
			finally
			{
				callback.db.endTransaction();
			}
		}
	}
}
