/*
 * Autocomplete adapter that queries a SQLite table as the user types and shows one column of each
 * matching row. runQueryOnBackgroundThread turns the typed text into a selection from the caller's
 * whereClause and returns at most 10 rows. convertToString gives the chosen row's display text
 * and, as a side effect, records its searchColumns values for getMatchedValues.
 */
package com.melrivex.ysy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SimpleCursorAdapter;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.util.ArrayUtils;

import java.util.regex.Matcher;

/**
 * 关键字号段匹配适配器
 */

public class KeywordCursorAdapter extends SimpleCursorAdapter {
  private SQLiteDatabase db;
  private String tableName, whereClause;
  private String[] columns;
  private String displayColumn;

  private String[] searchColumns;
  private String[] matchedValues;

  @SuppressLint("NewApi")
  public KeywordCursorAdapter(Context context, int layout, Cursor c,
                              String field, int viewsIds, String tableName, String whereClause,
                              String[] searchColumns) {
    super(context, layout, c, new String[]{field}, new int[]{viewsIds},
        Integer.MIN_VALUE);
    displayColumn = field;
    this.tableName = tableName;
    this.whereClause = whereClause;
    this.searchColumns = searchColumns;
    db = SqliteDAO.getInstance().getRDb();
  }

  /**
   * Holds values from the row most recently passed to convertToString; null before the first call
   * or when searchColumns is null.
   */
  public String[] getMatchedValues() {
    return matchedValues != null ? matchedValues : null;
  }

  @Override
  public CharSequence convertToString(Cursor cursor) {
    if (searchColumns != null) {
      matchedValues = new String[searchColumns.length];
      for (int i = 0; i < searchColumns.length; i++) {
        matchedValues[i] = cursor.getString(cursor
            .getColumnIndex(searchColumns[i]));
      }
    }
    return cursor.getString(cursor.getColumnIndex(displayColumn));
  }

  @Override
  public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
    Cursor result = null;
    // A null constraint returns a null cursor. Otherwise, for example, the clause name LIKE '%x%'
    // with input o'k becomes name LIKE '%o''k%'; quoteReplacement keeps $ and backslash in the
    // input literal.
    if (constraint != null) {
      // 转义单引号，避免输入破坏SQL语句
      constraint = constraint.toString().replaceAll("\r|\n", "").replace("'", "''");
      // Every %...% segment becomes %constraint%. whereClause itself is kept, so each query starts
      // from the caller's clause.
      String selection = whereClause.replaceAll("%(.*?)%", Matcher.quoteReplacement("%" + constraint + "%"));
      if (constraint != null) {
        // A null or empty projection selects all columns; the limit is 10 rows.
        result = ArrayUtils.isEmpty(columns)
            ? db.query(tableName, null, selection, null, null, null, null,
                "10")
            :
            db.query(tableName, columns, selection, null, null, null, null,
                "10");
      }
    }
    return result;
  }
}
