/*
 * SQLiteOpenHelper for the app's shared database file. The first time the database is created,
 * onCreate runs every table and index statement from DatabaseSchema in order. It then makes a
 * hot-post copy of the post table and its index by renaming View_Post in the same SQL. tableExists
 * lets other code check sqlite_master before it uses a table that is created later.
 */
package com.melrivex.ysy.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrivex.ysy.database.DatabaseSchema;

/**
 * 本地数据库：建库时创建固定名称的表，分用户的表由 SqliteDAO.creteUserTable 创建
 */
public class CommonDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ysy.db";
	/**
	 * The version is 1 and onUpgrade is empty, so raising this number would call onUpgrade without
	 * changing any schema.
	 */
	private static final int DB_VERSION = 1;

	public CommonDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Order matters here: each index statement follows the table it indexes, because CREATE
		// INDEX fails when its table does not exist yet.
		StringBuffer[] sqls = {DatabaseSchema.userTableSql,
				DatabaseSchema.newsListTableSql, DatabaseSchema.newsListIndexSql,
				DatabaseSchema.postTableSql, DatabaseSchema.postIndexSql,
				DatabaseSchema.viewCategoryTableSql, DatabaseSchema.viewCategoryIndexSql,
				DatabaseSchema.tagTableSql, DatabaseSchema.tagIndexSql,
				DatabaseSchema.generalTableSql, DatabaseSchema.generalIndexSql,
				DatabaseSchema.codeNameTableSql, DatabaseSchema.companyTableSql,
				DatabaseSchema.medicineTableSql, DatabaseSchema.medicineDateIndexSql, DatabaseSchema.medicineNameIndexSql,
				DatabaseSchema.templateTableSql, DatabaseSchema.templateIndexSql,
				DatabaseSchema.fishNameTableSql, DatabaseSchema.configTableSql,
				DatabaseSchema.expertTableSql, DatabaseSchema.fishTableSql,
				DatabaseSchema.fspCategoryTableSql, DatabaseSchema.fspCategoryIndexSql};
		for (StringBuffer sql : sqls) {
			db.execSQL(sql.toString());
		}
		// the hot-thread list caches into a copy of View_Post
		db.execSQL(DatabaseSchema.postTableSql.toString().replace("View_Post", "View_Post_hot"));
		// replace renames every occurrence of View_Post in the statement, so the index name and
		// its target table both move to the copy.
		db.execSQL(DatabaseSchema.postIndexSql.toString().replace("View_Post", "View_Post_hot"));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static boolean tableExists(SQLiteDatabase db, String tableName) {
		// The name is bound as a parameter. count(*) always returns one row, which holds 0 when no
		// table has that name.
		Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?",
				new String[]{tableName});
		try {
			// moveToFirst guards against an empty cursor, and the finally block closes the cursor
			// on every path.
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}
}
