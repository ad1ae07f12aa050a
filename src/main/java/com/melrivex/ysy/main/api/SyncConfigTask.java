/*
 * Stores the syncConfig reply in local tables. Each of seven named arrays that is present and
 * non-empty is written row by row with replace, inside its own transaction. Each conversion names
 * the same date column that syncConfig reads through getTableDate for that table. Because the
 * blocks commit separately, an exception rolls back only its own block and then propagates out of
 * run, so arrays already written stay committed and later arrays are skipped.
 */
package com.melrivex.ysy.main.api;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.util.JsonContentValues;
import com.melrivex.ysy.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SyncConfigTask implements Runnable
{
	final SyncConfigCallback callback;
	final JSONObject json;

	SyncConfigTask(SyncConfigCallback callback, JSONObject json)
	{
		this.callback = callback;
		this.json = json;
	}

	@Override
	public void run()
	{
		// All seven blocks share this one database handle from the DAO.
		SQLiteDatabase db = callback.dao.getWDb();
		JSONArray breedingTypesJsonArray = json
				.optJSONArray("BreedingTypes");
		// A missing array, for which optJSONArray gives null, or an empty array skips this block
		// and its transaction.
		if (!JsonUtils.isJsonEmpty(breedingTypesJsonArray))
		{
			db.beginTransaction();
			try
			{
			for (int i = 0; i < breedingTypesJsonArray.length(); i++)
			{
				ContentValues cv = JsonContentValues
						.jsonToContentValuesExcluding(
								breedingTypesJsonArray.optJSONObject(i),
								new String[]
								{ "LastModifyDateTime" });
				// replace overwrites any row clashing on a unique key, so config rows sent again
				// update in place.
				db.replace("diagnosis_config", null, cv);
			}
			// Marks the batch for commit; without it, endTransaction would roll back every row
			// written above.
			db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
		JSONArray fishNameJsonArray = json
				.optJSONArray("FishNames");
		if (!JsonUtils.isJsonEmpty(fishNameJsonArray))
		{
			db.beginTransaction();
			try
			{
			for (int i = 0; i < fishNameJsonArray.length(); i++)
			{
				ContentValues cv = JsonContentValues
						.jsonToContentValuesExcluding(fishNameJsonArray.optJSONObject(i),
								new String[]
								{ "LastModifyDateTime" });
				db.replace("diagnosis_fish_name", null, cv);
			}
			db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
		JSONArray expertJsonArray = json
				.optJSONArray("Experts");
		if (!JsonUtils.isJsonEmpty(expertJsonArray))
		{
			db.beginTransaction();
			try
			{
			for (int i = 0; i < expertJsonArray.length(); i++)
			{
				ContentValues cv = JsonContentValues
						.jsonToContentValuesExcluding(expertJsonArray.optJSONObject(i),
								new String[]
								{ "LastModifyDateTime" });
				// Experts go into ViewExpert, the table that syncConfig dates twice by CompanyID
				// prefix.
				db.replace("ViewExpert", null, cv);
			}
			db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
		JSONArray localExpertJsonArray = json
				.optJSONArray("LocalExperts");
		if (!JsonUtils.isJsonEmpty(localExpertJsonArray))
		{
			db.beginTransaction();
			try
			{
			for (int i = 0; i < localExpertJsonArray.length(); i++)
			{
				ContentValues cv = JsonContentValues
						.jsonToContentValuesExcluding(
								localExpertJsonArray.optJSONObject(i),
								new String[]
								{ "LastModifyDateTime" });
				// LocalExperts also go into ViewExpert. Because this block runs after Experts, a
				// row that clashes on a key with one from Experts ends up with this block's
				// values.
				db.replace("ViewExpert", null, cv);
			}
			db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
		JSONArray medicineJsonArray = json
				.optJSONArray("Medicines");
		if (!JsonUtils.isJsonEmpty(medicineJsonArray))
		{
			db.beginTransaction();
			try
			{
			for (int i = 0; i < medicineJsonArray.length(); i++)
			{
				// Medicines and templates name AddDateTime instead of LastModifyDateTime, which is
				// the column syncConfig reads for their tables.
				ContentValues cv = JsonContentValues
						.jsonToContentValuesExcluding(medicineJsonArray.optJSONObject(i),
								new String[]
								{ "AddDateTime" });
				db.replace("diagnosis_medicine", null, cv);
			}
			db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
		JSONArray templateJsonArray = json
				.optJSONArray("DiagnosisTemplates");
		if (!JsonUtils.isJsonEmpty(templateJsonArray))
		{
			db.beginTransaction();
			try
			{
			for (int i = 0; i < templateJsonArray.length(); i++)
			{
				ContentValues cv = JsonContentValues
						.jsonToContentValuesExcluding(templateJsonArray.optJSONObject(i),
								new String[]
								{ "AddDateTime" });
				db.replace("diagnosis_template", null, cv);
			}
			db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}

		JSONArray SelfDiagnosisFishTypesJsonArray = json
				.optJSONArray("SelfDiagnosisFishTypes");
		if (!JsonUtils.isJsonEmpty(SelfDiagnosisFishTypesJsonArray))
		{
			db.beginTransaction();
			try
			{
			for (int i = 0; i < SelfDiagnosisFishTypesJsonArray.length(); i++)
			{
				ContentValues cv = JsonContentValues
						.jsonToContentValuesExcluding(
								SelfDiagnosisFishTypesJsonArray.optJSONObject(i),
								new String[]
								{ "LastDateTime" });
				db.replace("TbFish", null, cv);
			}
			db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
	}
}
