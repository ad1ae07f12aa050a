/*
 * Helpers for list caches kept in SQLite. A caller checks a fetched page against the cached
 * timeline with isNewerThan, then writes it with insertListTrimmed or replaceJsonArrayTrimmed.
 * Both writers first call trimTable, so the old rows plus the new page stay within maxRow.
 */
package com.melrivex.ysy.util;

import com.google.gson.JsonObject;
import com.melrivex.ysy.dao.SqliteDAO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * 列表缓存表的读写：取时间线字段、写入一页数据并限制缓存行数
 */
public class DaoUtil {

	/**
	 * 取一行的字段值；日期按数据库中的文本格式
	 */
	public static <T> String getFieldValue(T item, String field) {
		Object value = ReflectionUtils.getProperty(item, field);
		if (value instanceof Date) {
			// Dates are turned into the same FULL_MILLIS text the database holds, so the strings
			// line up when compared.
			return DateUtil.formatFullMillis((Date) value);
		}
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * 新取到的一页是满页，且最旧一行仍比当前列表最新的一行新：两段数据接不上，列表要整体替换
	 */
	public static <T> boolean isNewerThan(List<T> items, String timeField, String firstTimeline, int pageSize) {
		// A page with fewer than pageSize rows already reaches the cached data, so it never counts
		// as newer. The isEmpty check also covers a pageSize of 0 or less.
		if (items == null || items.size() < pageSize || items.isEmpty()) {
			return false;
		}
		// Without a cached timeline, any full page counts as newer. Otherwise the last item of the
		// page decides the result.
		return firstTimeline == null || compareTime(getFieldValue(items.get(items.size() - 1), timeField), firstTimeline) > 0;
	}

	private static int compareTime(String a, String b) {
		Date dateA = DateUtil.parseAnyDate(a);
		Date dateB = DateUtil.parseAnyDate(b);
		if (dateA != null && dateB != null) {
			return dateA.compareTo(dateB);
		}
		// When either side is in no known date format, the comparison falls back to plain string
		// order. String.valueOf turns null into "null", so this never throws.
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	public static <T> void insertList(SqliteDAO dao, List<T> list, String tableName) {
		if (list == null) {
			return;
		}
		for (T item : list) {
			// Gson objects are written as ContentValues built from their members; every other item
			// is left to SqliteDAO.insert.
			if (item instanceof JsonObject) {
				dao.insertCVIntoTableSelective(tableName, JsonContentValues.gsonToContentValues((JsonObject) item));
			} else {
				dao.insert(item, tableName);
			}
		}
	}

	/**
	 * 先按新一页的行数裁剪缓存表，再写入这一页，使表中最多保留 maxRow 行
	 */
	public static <T> void insertListTrimmed(SqliteDAO dao, List<T> list, String tableName, String keyField,
											 String timeField, int maxRow) {
		if (list == null) {
			return;
		}
		// The table is trimmed before the insert, so the rows of the new page cannot be removed by
		// this trim.
		trimTable(dao, list.size(), tableName, keyField, timeField, maxRow);
		insertList(dao, list, tableName);
	}

	public static void replaceJsonArrayTrimmed(SqliteDAO dao, JSONArray array, String tableName, String keyField,
											   String timeField, int maxRow) {
		if (array == null) {
			return;
		}
		trimTable(dao, array.length(), tableName, keyField, timeField, maxRow);
		for (int i = 0; i < array.length(); i++) {
			JSONObject row = array.optJSONObject(i);
			// Array elements that are not JSON objects are skipped.
			if (row != null) {
				dao.insertCVIntoTableSelective(tableName, JsonContentValues.jsonToContentValues(row));
			}
		}
	}

	/**
	 * 只留下按时间最新的 maxRow - newRows 行，给即将写入的 newRows 行腾出位置
	 */
	public static void trimTable(SqliteDAO dao, int newRows, String tableName, String keyField, String timeField,
								 int maxRow) {
		// keep never goes below zero. Example: with maxRow 100, a page of 30 keeps the newest 70
		// rows, while a page of 150 keeps 0 and empties the table.
		int keep = Math.max(0, maxRow - newRows);
		// Only the LIMIT is a bound parameter, so the table and column names must be valid
		// identifiers supplied by the caller. Rows are ranked by the text of timeField, and this
		// order matches time order for FULL_MILLIS text.
		dao.getWDb().execSQL("DELETE FROM " + tableName + " WHERE " + keyField + " NOT IN (SELECT " + keyField
				+ " FROM " + tableName + " ORDER BY " + timeField + " DESC LIMIT ?)", new Object[]{keep});
	}
}
