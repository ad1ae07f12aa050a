/*
 * Builds SQL text for read-only lookups against the local SQLite store and turns the rows into
 * single strings, spinner items or a yes/no count. Several tables are per user: the current user
 * id is appended to the name, so user 7 reads tank7, fish_tank7 or breeding_type7, while general,
 * cb_code_name and diagnosis_config carry no suffix. Every quoted value goes through escapeSql
 * before being placed in the statement. Single-value lookups read only the first column of the
 * first row, and cursors are closed once read.
 */
package com.melrivex.ysy.util;

import android.database.Cursor;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.bean.View_SeedEntity;
import com.melrivex.ysy.dao.SqliteDAO;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseQueries {

	// Doubles single quotes so a value cannot end the SQL string literal
	private static String escapeSql(String value) {
		// For example it's becomes it''s; a null value stays null, and StringBuffer.append then
		// writes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	public static String queryBrandName(SqliteDAO dao, String codeName) {
		String mBrandName = null;
		long userId = UserSession.getUserId();
		StringBuffer sbHqlBrand = new StringBuffer();
		// Joins the user's TbBrand and breeding_type tables on GeneralCode and returns the first
		// matching BrandName, or null when no row matches. With user id 3 and code name carp the
		// text is: select a.BrandName from TbBrand3 a join breeding_type3 b on a.GeneralCode =
		// b.GeneralCode where CodeName = 'carp'.
		sbHqlBrand.append("select a.").append("BrandName").append(" from ")
				.append("TbBrand" + userId).append(" a join ").append("breeding_type" + userId)
				.append(" b on a.").append("GeneralCode").append(" = b.")
				.append("GeneralCode").append(" where ")
				.append("CodeName").append(" = '").append(escapeSql(codeName)).append("'");

		Cursor cursor = dao.excuteRawSql(sbHqlBrand.toString(), null);
		if (cursor.moveToFirst()) {
			mBrandName = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mBrandName;
	}

	/**
	 * 根据C_ID查询
	 */
	public static String queryCodeNameById(SqliteDAO dao, String codePrimaryId, String queryColumn) {
		return queryCodeField(dao, codePrimaryId, "C_ID", queryColumn);
	}

	/**
	 * 指定字段条件查询
	 */
	public static String queryCodeField(SqliteDAO dao, String keyId, String keyColumn, String queryColumn) {
		String fieldValue = null;

		StringBuffer buffer = new StringBuffer();
		// Only keyId is escaped; keyColumn and queryColumn are written into the statement as
		// given, so they must be column names of cb_code_name. The result stays null when no row
		// matches.
		buffer.append("select ").append(queryColumn).append(" from ").append("cb_code_name").append(" where ")
				.append(keyColumn).append(" = '").append(escapeSql(keyId)).append("'");
		Cursor cursor = dao.excuteRawSql(buffer.toString(), null);
		if (cursor.moveToFirst()) {
			fieldValue = cursor.getString(0);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return fieldValue;
	}

    public static ArrayList<SpinnerItem> queryTankList(SqliteDAO dao) {
        ArrayList<SpinnerItem> list = new ArrayList<>();
        StringBuffer sbHql = new StringBuffer();
        String table = "tank" + UserSession.getUserId();
        sbHql.append("select * from ").append(table);
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        // Loops from moveToFirst until isAfterLast; on an empty table the cursor is already after
        // the last row, giving an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are found by name, so the result must contain TankCode and TankID; each item
            // shows the code and carries the id.
            String tankCode = cursor.getString(cursor.getColumnIndex("TankCode"));
            String tankID = cursor.getString(cursor.getColumnIndex("TankID"));
            list.add(new SpinnerItem(tankCode, new String[]{tankID}));
            cursor.moveToNext();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    public static ArrayList<SpinnerItem> queryTankStock(SqliteDAO dao, HashMap<String, StockEntity> stock, String tankId, boolean needAdd, View_SeedEntity mSeed) {

        ArrayList<SpinnerItem> list = new ArrayList<>();
        ArrayList<String> tempGeneralCodeList = new ArrayList<>();
        StringBuffer sbHql = new StringBuffer();
        String table = "fish_tank" + UserSession.getUserId();
        // Reads every GeneralCode stored for this tank in the user's fish_tank table.
        sbHql.append("select ").append("GeneralCode").append(" from ").append(table)
                .append(" where ").append("TankID").append("='").append(escapeSql(tankId)).append("'");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String keyId = cursor.getString(0);
            // Blank codes are skipped. Each non-blank code is compared with the fish code of every
            // stock entry, and each match adds an item showing its code name and carrying its key
            // id, so a stock entry whose fish code appears in two rows is added twice.
            if (!StringUtil.isBlankOrNull(keyId)) {
                tempGeneralCodeList.add(keyId);
                for (String keyID : stock.keySet()) {
                    StockEntity seed = stock.get(keyID);
                    if (keyId.equals(seed.getFishCode())) {
                        list.add(new SpinnerItem(seed.getCodeName(), new String[]{seed.getKeyId()}));
                    }
                }
            }
            cursor.moveToNext();
        }
        if (!cursor.isClosed())
            cursor.close();

        // With needAdd set, mSeed is added once when its used key is not yet in stock and its
        // general id equals one of the tank's codes. The new StockEntity is built with 0.0 and put
        // into the caller's stock map, which also makes the containsKey check fail for the
        // remaining codes.
        if (needAdd) {
            for (String keyId : tempGeneralCodeList) {
                if (!(stock.containsKey(mSeed.getUsedKeyID()))) {
                    if (null != mSeed && !StringUtil.isBlankOrNull(mSeed.getGeneralID()) && keyId.equals(mSeed.getGeneralID())) {
                        list.add(new SpinnerItem(mSeed.getCodeName(), new String[]{mSeed.getUsedKeyID()}));
                        stock.put(mSeed.getUsedKeyID(), new StockEntity(mSeed.getUsedKeyID(), mSeed.getGeneralID(), mSeed.getCodeName(), 0.0,mSeed.getUnitID(), mSeed.getWeightUnit()));
                    }
                }
            }
        }
        return list;
    }

    public static String queryGeneralCodeByName(SqliteDAO dao, String codeName) {
        String generalID = null;

        StringBuffer sbHql = new StringBuffer();
        String table = "breeding_type" + UserSession.getUserId();
        // Returns the first GeneralCode in the user's breeding_type table with this CodeName, or
        // null if none.
        sbHql.append("select ").append("GeneralCode").append(" from ").append(table)
                .append(" where ").append("CodeName").append(" = '").append(escapeSql(codeName)).append("'");

        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        if (cursor.moveToFirst()) {
            generalID = cursor.getString(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return generalID;
    }

    public static String queryGeneralCodeByKey(SqliteDAO dao, String codeName, String codeKey) {

        // Starts as empty text, not null, so a miss returns empty text; both codeName and codeKey
        // must match the same general row.
        String generalID = "";

        StringBuffer sbHql = new StringBuffer();
        sbHql.append("select ").append("GeneralCode").append(" from ")
                .append("general").append(" where ")
                .append("CodeName").append(" = '")
                .append(escapeSql(codeName)).append("' and ").append("Code_Key")
                .append(" = '").append(escapeSql(codeKey)).append("'");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        if (cursor.moveToFirst()) {
            generalID = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return generalID;
    }

    public static ArrayList<SpinnerItem> queryBreedingList(SqliteDAO dao) {
        ArrayList<SpinnerItem> list = new ArrayList<>();
        StringBuffer sbHql = new StringBuffer();
        String table = "breeding_type" + UserSession.getUserId();
        // Items come out sorted by GeneralCode ascending, each showing CodeName and carrying
        // GeneralCode.
        sbHql.append("select ").append("CodeName").append(" , ")
                .append("GeneralCode").append(" from ").append(table)
                .append(" order by ").append("GeneralCode").append(" ASC");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String codeName = cursor.getString(0);
            String generalCode = cursor.getString(1);
            list.add(new SpinnerItem(codeName, new String[]{generalCode}));
            cursor.moveToNext();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    public static ArrayList<SpinnerItem> queryDiagnosisConfigs(SqliteDAO dao) {
        ArrayList<SpinnerItem> configs = new ArrayList<>();
        Cursor cursor = null;
        StringBuilder sortBy = new StringBuilder();
        sortBy.append("Value").append(" desc");
        try {
            // Reads Name and Value from diagnosis_config through getTableCursor, sorted by Value
            // descending; any exception is swallowed and the items gathered so far are returned.
            cursor = dao.getTableCursor("diagnosis_config", new String[]{"Name", "Value"}, sortBy.toString());
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(0);
                    // Rows whose name is blank or the literal text null, in any case, are skipped;
                    // the Value column becomes the item's payload.
                    if (!StringUtil.isBlankOrNull(name) && !"null".equalsIgnoreCase(name)) {
                        configs.add(new SpinnerItem(name, new String[]{cursor.getString(1)}));
                    }
                    cursor.moveToNext();
                }
            }
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return configs;
    }

    public static boolean isTankCodeUnused(SqliteDAO dao, String tankCode) {
        int result = 0;
        boolean isUnused = false;

        StringBuffer sbHql = new StringBuffer();
        String table = "tank" + UserSession.getUserId();
        sbHql.append("select count(*) from ").append(table).append(" where ")
                .append("TankCode").append(" = '").append(escapeSql(tankCode)).append("'");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // A count of zero means no tank of this user has the code, giving true; one or more
        // matching rows give false.
        isUnused = result == 0;
        return isUnused;
    }

    public static ArrayList<SpinnerItem> queryGeneralByKey(SqliteDAO dao, String codeKey) {
        ArrayList<SpinnerItem> list = new ArrayList<>();


        StringBuffer sbHql = new StringBuffer();
        // Lists every general row with the given Code_Key as items showing CodeName and carrying
        // GeneralCode.
        sbHql.append("select ").append("CodeName").append(" , ")
                .append("GeneralCode").append(" from ")
                .append("general").append(" where ")
                .append("Code_Key").append(" = '")
                .append(escapeSql(codeKey)).append("'");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String codeName = cursor.getString(0);
            String generalCode = cursor.getString(1);
            list.add(new SpinnerItem(codeName, new String[]{generalCode}));
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return list;
    }

    public static String queryCodeNameByGeneralCode(SqliteDAO dao, String generalCode) {
        // Empty text is returned when no general row has this GeneralCode.
        String codeName = "";

        StringBuffer sbHql = new StringBuffer();
        sbHql.append("select ").append("CodeName").append(" from ")
                .append("general").append(" where ")
                .append("GeneralCode").append(" = '")
                .append(escapeSql(generalCode)).append("'");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        if (cursor.moveToFirst()) {
            codeName = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return codeName;
    }

    public static ArrayList<SpinnerItem> queryFishTankList(SqliteDAO dao, String tankID) {
        ArrayList<SpinnerItem> list = new ArrayList<>();
        StringBuffer sbHql = new StringBuffer();
        String table = "fish_tank" + UserSession.getUserId();
        // Lists the fish in one tank, labelled by CodeName and carrying GeneralCode; both columns
        // are looked up by name in the result.
        sbHql.append("select ").append("CodeName").append(", ")
                .append("GeneralCode").append(" from ").append(table)
                .append(" where ").append("TankID").append("='").append(escapeSql(tankID)).append("'");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String codeName = cursor.getString(cursor.getColumnIndex("CodeName"));
            String fishCode = cursor.getString(cursor.getColumnIndex("GeneralCode"));
            list.add(new SpinnerItem(codeName, new String[]{fishCode}));
            cursor.moveToNext();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    public static String queryDiagnosisNameByValue(SqliteDAO dao, String value) {
        // Finds the Name stored for a Value in diagnosis_config, or empty text when no row
        // matches.
        String name = "";

        StringBuffer sbHql = new StringBuffer();
        sbHql.append("select ").append("Name").append(" from ")
                .append("diagnosis_config").append(" where ")
                .append("Value").append(" = '")
                .append(escapeSql(value)).append("'");
        Cursor cursor = dao.excuteRawSql(sbHql.toString(), null);
        if (cursor.moveToFirst()) {
            name = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return name;
    }

}
