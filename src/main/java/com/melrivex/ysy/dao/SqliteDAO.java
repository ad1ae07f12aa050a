/*
 * Maps annotated entity objects to SQLite rows by reflection through one shared instance. Writes
 * build ContentValues from each declared field's getter, using the field name as the column name;
 * reads walk a cursor and push each column back through the matching setter. Fields marked Id form
 * the WHERE clause for key-based update, delete and load, and fields marked Transient are skipped
 * in every mapping. The table name comes from the class's Table annotation unless the caller
 * passes one, such as a per-user table built by creteUserTable. The shared conflictType flag picks
 * replace or plain insert, so setConflictType affects every later insert from any caller.
 */
package com.melrivex.ysy.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.database.DatabaseSchema;
import com.melrivex.ysy.util.CommonDbHelper;
import com.melrivex.ysy.util.CursorJsonConverter;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.ReflectionUtils;
import com.melrivex.ysy.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SqliteDAO {
    private static final String TAG = "DAO";
    private CommonDbHelper dbHelper;
    /**
     * Separate handles for writes and reads, both taken from dbHelper once in the constructor;
     * each write method in this class goes through wDb and each query through rDb.
     */
    private SQLiteDatabase wDb;
    private SQLiteDatabase rDb;
    /**
     * Volatile so the double-checked locking in getInstance and clearSqlInstance sees a fully
     * constructed instance.
     */
    private static volatile SqliteDAO instance;
    private int conflictType = 2;// 2 replaces the row on conflict, any other value does a plain insert

    private SqliteDAO() {
        // Built only through getInstance, with the application instance as context, and both
        // handles are opened eagerly here rather than on first use.
        dbHelper = new CommonDbHelper(_Application.getInstance());
        wDb = dbHelper.getWritableDatabase();
        rDb = dbHelper.getReadableDatabase();
    }

    /**
     * Closes the current helper and drops the reference; the next getInstance builds a new helper
     * and opens both databases again.
     */
    public static void clearSqlInstance() {
        if (instance != null) {
            synchronized (SqliteDAO.class) {
                // Rechecked inside the lock so two callers cannot both close the same helper.
                if (instance != null) {
                    instance.dbHelper.close();
                    instance = null;
                }
            }
            instance = null;
        }
    }

    /**
     * get contentvalues by introspect;Usually use to insert or update
     */
    private ContentValues getContentValues(Object object, boolean skipNullValue) {
        ContentValues contentValues = new ContentValues();
        Method method;
        try {

            Class clazz = object.getClass();
            Field[] fields = clazz.getDeclaredFields();
            // getDeclaredFields returns only fields declared on the runtime class, so fields
            // inherited from a superclass are never written.
            for (Field field : fields) {
                // if its a annotated field
                if (isTransient(field)) {
                    continue;
                }
                // find the getter for the field
                method = ReflectionUtils.findGetterForField(clazz, field);
                // A field for which ReflectionUtils finds no getter is left out of the values
                // entirely.
                if (null != method) {
                    Object value = method.invoke(object);
                    // With skipNullValue a null getter result leaves the column out, so an update
                    // keeps the stored value and an insert gets the column default; without it the
                    // column is written as NULL. Primitive fields come back boxed and are never
                    // null.
                    if (skipNullValue && null == value) {
                        continue;
                    }
                    // The field name is used unchanged as the column name, both here and in
                    // getEntity, so renaming a field renames the column it maps to.
                    String strName = field.getName();// column name
                    Class<?> filedType = field.getType();
                    if (filedType == String.class) {
                        contentValues.put(strName, (String) value);
                    } else if (filedType == int.class || filedType == Integer.class) {
                        contentValues.put(strName, (Integer) value);
                    } else if (filedType == double.class || filedType == Double.class) {
                        contentValues.put(strName, (Double) value);
                    } else if (filedType == float.class || filedType == Float.class) {
                        contentValues.put(strName, (Float) value);
                    } else if (filedType == long.class || filedType == Long.class) {
                        contentValues.put(strName, (Long) value);
                    } else if (filedType == Date.class) {
                        // Dates are stored as text from DateUtil.formatFullMillis and read back
                        // with DateUtil.parseFullMillis in getEntity, so the two must keep the
                        // same format.
                        contentValues.put(strName, DateUtil.formatFullMillis((Date) value));
                    } else {
                        // Any other type, booleans and enums included, is stored as its toString
                        // text; on reading, getEntity passes the column's string unchanged to the
                        // setter.
                        contentValues.put(strName, value == null ? null : value.toString());
                    }
                }
            }
        } catch (Exception e) {
            // Reflection failures are rethrown unchecked with the original exception as cause.
            throw new RuntimeException(e.getMessage(), e);
        }
        return contentValues;
    }

    /**
     * Fills the given object from the cursor's current row and returns that same object; the
     * cursor must already be positioned on a row.
     */
    private <T> T getEntity(Cursor cursor, T object) {
        Method method;
        try {
            int columnIndex;
            String value;
            Class clazz = object.getClass();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                // if its a annotated field
                if (isTransient(field)) {
                    continue;
                }
                // Fields with no column of the same name in the result set are skipped, so a
                // narrower projection leaves those fields at their current values.
                columnIndex = cursor.getColumnIndex(field.getName());
                if (columnIndex < 0){
                    continue;
                }
                // find the setter for the field
                method = ReflectionUtils.findSetterForField(clazz, field);
                if (null != method) {
                    // Each column is read as text and parsed per field type below; the isNull
                    // check makes SQL NULL an explicit Java null.
                    value = cursor.getString(columnIndex);
                    if (cursor.isNull(columnIndex)) {
                        value = null;
                    }
                    Class<?> filedType = field.getType();
                    // A null cannot be passed to a primitive setter, so the field keeps its
                    // current value, for example 0 for an int on a freshly created object.
                    if (value == null && filedType.isPrimitive()) {
                        continue;
                    }
                    if (filedType == String.class) {
                        method.invoke(object, value);
                    } else if (filedType == int.class || filedType == Integer.class) {
                        // Text '12' becomes Integer 12 through Integer.parseInt; text that is not
                        // an integer throws NumberFormatException, which the catch below rethrows
                        // as RuntimeException.
                        method.invoke(object, value == null ? null : Integer.parseInt(value));
                    } else if (filedType == double.class || filedType == Double.class) {
                        method.invoke(object, value == null ? null : Double.parseDouble(value));
                    } else if (filedType == float.class || filedType == Float.class) {
                        method.invoke(object, value == null ? null : Float.parseFloat(value));
                    } else if (filedType == long.class || filedType == Long.class) {
                        method.invoke(object, value == null ? null : Long.parseLong(value));
                    } else if (filedType == Date.class) {
                        method.invoke(object, value == null ? null : DateUtil.parseFullMillis(value));
                    } else {
                        method.invoke(object, value);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return object;
    }

    /**
     * The unlocked check skips synchronization once the instance exists; the locked check stops
     * two threads from both constructing one.
     */
    public static SqliteDAO getInstance() {
        if (instance == null) {
            synchronized (SqliteDAO.class) {
                if (instance == null) {
                    instance = new SqliteDAO();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a WHERE clause from every Id field that has a getter and returns a two-element array:
     * the selection string at index 0 and the String[] of bound values at index 1. For Id fields
     * id=7 and type='a' the result is 'id=? AND type=?' with args ['7', 'a'].
     */
    private Object[] getPrimarySelectionAndArgs(Object object) {
        StringBuilder selection = new StringBuilder();
        List<String> selectionArgs = new ArrayList<String>();
        Method method;
        try {
            Class clazz = object.getClass();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                // if its a annotated field
                if (isPrimaryKey(field)) {
                    // find the getter for the field
                    method = ReflectionUtils.findGetterForField(clazz, field);
                    // An Id field without a getter is left out of the key without any error.
                    if (null != method) {
                        Object value = method.invoke(object);
                        if (null != value) {
                            String strValue = value.toString();
                            if (selection.length() > 0) {
                                selection.append(" AND ");
                            }
                            selection.append(field.getName());
                            selection.append("=?");
                            selectionArgs.add(strValue);
                        } else {
                            // Every key field that has a getter must hold a value; a single null
                            // aborts the whole operation.
                            throw new RuntimeException("Primary key: " + field.getName() + " must not be null");
                        }
                    }
                }
            }
            // An empty selection would make update and delete apply to the whole table and load
            // return an arbitrary row, so it is refused.
            if (selection.length() <= 0) {
                throw new RuntimeException("Primary key not found!");
            }
        } catch (Exception e) {
            // This catch also wraps the RuntimeExceptions thrown above, so callers receive them
            // nested once more with the same message.
            throw new RuntimeException(e.getMessage(), e);
        }
        return new Object[]{selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()])};
    }

    private String getTableName(Class clazz) {
        // The class must carry a Table annotation; without one getAnnotation returns null and
        // table.name() throws NullPointerException, so the overloads without a table name require
        // an annotated class.
        Table table = (Table) clazz.getAnnotation(Table.class);
        return table.name();
    }

    private <T> T insert(T target, boolean skipNullValue) {
        return insert(target, skipNullValue, getTableName(target.getClass()));
    }

    private <T> T insert(T target, boolean skipNullValue, String tableName) {
        ContentValues cv = getContentValues(target, skipNullValue);
        long i;
        // With conflictType 2, replace removes an existing row with the same unique key before
        // inserting the new one.
        if (conflictType == 2) {
            i = wDb.replace(tableName, null, cv);
        } else {
            i = wDb.insert(tableName, null, cv);
        }
        // Returns the same target on success, or null when SQLite reports -1.
        return i < 0 ? null : target;
    }

    public static boolean isPrimaryKey(Field field) {
        return field.getAnnotation(Id.class) != null;
    }

    public static boolean isTransient(Field field) {
        return field.getAnnotation(Transient.class) != null;
    }

    private int updateByPrimaryKey(Object object, boolean skipNullValue) {
        return updateByPrimaryKey(object, skipNullValue, getTableName(object.getClass()));
    }

    private int updateByPrimaryKey(Object object, boolean skipNullValue, String tableName) {
        // Key columns are part of the values too, so the update rewrites them with their current
        // values.
        ContentValues cv = getContentValues(object, skipNullValue);
        Object[] arguments = getPrimarySelectionAndArgs(object);
        String selection = (String) arguments[0];
        String[] selectionArgs = (String[]) arguments[1];
        // Returns the number of rows changed; 0 means no row had that key.
        return wDb.update(tableName, cv, selection, selectionArgs);
    }

    public int checkTableCount(String tableName) {
        int count = 0;
        // The table name is concatenated into the SQL text, so it must be a valid identifier.
        String countSql = "select count(*) from " + tableName;
        Cursor cursor = rDb.rawQuery(countSql, null);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            // count(*) yields exactly one row, so the guard only skips a null cursor; the count is
            // read as text and parsed.
            count = Integer.parseInt(cursor.getString(0));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return count;
    }

    public int checkTableCount(String tableName, String selection) {
        int count = 0;
        StringBuilder sql = new StringBuilder();
        // 'where 1=1' lets the optional condition be appended with ' and ' in either case; a blank
        // selection counts the whole table. The selection is raw SQL with no bound arguments.
        sql.append("select count(*) from ").append(tableName).append(" where 1=1");
        if (!StringUtil.isBlankOrNull(selection)) {
            sql.append(" and ").append(selection);
        }
        Cursor cursor = rDb.rawQuery(sql.toString(), null);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return count;
    }

    public void creteUserTable(long uid) {
        // Nothing happens for a uid of zero or below.
        if (uid > 0) {
            DatabaseSchema.createTables(uid);
            try {
                if (!CommonDbHelper.tableExists(rDb, "FishDiagnosis_ALL_" + uid)) {
                    // Each index is created only together with its table, so an existing table
                    // never gets its index re-created here, and a repeated call creates only the
                    // tables still missing.
                    wDb.execSQL(DatabaseSchema.diagnosisAllTableSql.toString());
                    wDb.execSQL(DatabaseSchema.diagnosisTimelineIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "FishDiagnosis_PROCESSED_" + uid)) {
                    wDb.execSQL(DatabaseSchema.diagnosisProcessedTableSql.toString());
                    wDb.execSQL(DatabaseSchema.diagnosisProcessedIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "FishDiagnosis_PROCESSING_" + uid)) {
                    wDb.execSQL(DatabaseSchema.diagnosisProcessingTableSql.toString());
                    wDb.execSQL(DatabaseSchema.diagnosisProcessingIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "ViewInputsStatus" + uid)) {
                    wDb.execSQL(DatabaseSchema.inputsStatusTableSql.toString());
                    wDb.execSQL(DatabaseSchema.inputsStatusIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "ViewSeed" + uid)) {
                    wDb.execSQL(DatabaseSchema.seedTableSql.toString());
                    wDb.execSQL(DatabaseSchema.seedIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "tank" + uid)) {
                    // Some tables have no index statement and are created on their own.
                    wDb.execSQL(DatabaseSchema.tankTableSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "fish_tank" + uid)) {
                    wDb.execSQL(DatabaseSchema.fishTankTableSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "breeding_type" + uid)) {
                    wDb.execSQL(DatabaseSchema.breedingTypeTableSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "FSPLog" + uid)) {
                    wDb.execSQL(DatabaseSchema.logTableSql.toString());
                    wDb.execSQL(DatabaseSchema.logIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "TbBrand" + uid)) {
                    wDb.execSQL(DatabaseSchema.brandTableSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "ViewSale" + uid)) {
                    wDb.execSQL(DatabaseSchema.saleTableSql.toString());
                    wDb.execSQL(DatabaseSchema.saleIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "TuMedicines" + uid)) {
                    wDb.execSQL(DatabaseSchema.medicinesTableSql.toString());
                    wDb.execSQL(DatabaseSchema.medicinesIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "TbQuarantinr" + uid)) {
                    wDb.execSQL(DatabaseSchema.quarantineTableSql.toString());
                    wDb.execSQL(DatabaseSchema.quarantineIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "FSPSummary" + uid)) {
                    wDb.execSQL(DatabaseSchema.summaryTableSql.toString());
                    wDb.execSQL(DatabaseSchema.summaryIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "FSPPlan" + uid)) {
                    wDb.execSQL(DatabaseSchema.planTableSql.toString());
                    wDb.execSQL(DatabaseSchema.planIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "FSP_Customer" + uid)) {
                    wDb.execSQL(DatabaseSchema.customerTableSql.toString());
                    wDb.execSQL(DatabaseSchema.customerIndexSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "cb_reportplace" + uid)) {
                    wDb.execSQL(DatabaseSchema.reportPlaceTableSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "CB_RecordsDetail" + uid)) {
                    wDb.execSQL(DatabaseSchema.recordsDetailTableSql.toString());
                }
                if (!CommonDbHelper.tableExists(rDb, "Bar" + uid)) {
                    wDb.execSQL(DatabaseSchema.barTableSql.toString());
                    wDb.execSQL(DatabaseSchema.barIndexSql.toString());
                }
            } catch (Exception e) {
                // The first failure is logged and the remaining tables are skipped; there is no
                // transaction, so tables created before the failure stay.
                Logger.logException(TAG, e);
            }
        }
    }

    /**
     * Deletes the rows that match all key fields of the object and returns how many were removed.
     */
    public <T> int delete(T object) {
        return delete(object, getTableName(object.getClass()));
    }

    public <T> int delete(T object, String tableName) {
        Object[] arguments = getPrimarySelectionAndArgs(object);
        String selection = (String) arguments[0];
        String[] selectionArgs = (String[]) arguments[1];
        return wDb.delete(tableName, selection, selectionArgs);
    }

    public <T> int deleteAll(String tableName) {
        // A null selection removes every row but keeps the table.
        return wDb.delete(tableName, null, null);
    }

    public <T> int deleteBySelection(String tableName, String selection, String[] selectionArgs) {
        return wDb.delete(tableName, selection, selectionArgs);
    }

    public Cursor excuteRawSql(String sql, String[] selectionArgs) {
        // Returns an open cursor that the caller owns and must close.
        return rDb.rawQuery(sql, selectionArgs);
    }

    public void excuteWRawSql(String sql) {
        // For statements that return no rows; SQL errors propagate as unchecked exceptions.
        wDb.execSQL(sql);
    }

    public int getConflictType() {
        return conflictType;
    }

    public SQLiteDatabase getRDb() {
        return rDb;
    }

    public Cursor getTableCursor(String tableName, String[] columns, String orderBy) {
        Cursor cursor = null;
        try {
            // A failing query, for example on a missing table, is swallowed and null is returned,
            // so callers must check for null and close any cursor they get.
            cursor = rDb.query(tableName, columns, null, null, null, null, orderBy);
        } catch (Exception ignored) {
        }
        return cursor;
    }

    public Cursor getTableCursorWithSelection(String table, String[] columns, String selection, String orderBy) {
        Cursor cursor = null;
        try {
            // No selection arguments are bound, so any values must already be written into the
            // selection text.
            cursor = rDb.query(table, columns, selection, null, null, null, orderBy);
        } catch (Exception ignored) {
        }
        return cursor;
    }

    public String getTableDate(String tableName, String columnName, String selection, boolean isMax) {
        String tableDate = null;
        StringBuilder sql = new StringBuilder();
        if (isMax) {
            // selection is appended directly after the table name, so it must bring its own
            // leading space and WHERE, e.g. ' where uid=3'.
            sql.append("select max(").append(columnName).append(") from ").append(tableName).append(selection);
        } else {
            sql.append("select min(").append(columnName).append(") from ").append(tableName).append(selection);
        }
        Cursor cursor = rDb.rawQuery(sql.toString(), null);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            // max or min over no rows is NULL, so an empty or fully filtered table gives null.
            tableDate = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return tableDate;
    }

    public String getTableDate(String tableName, String columnName, boolean isMax) {
        String tableDate = null;
        StringBuilder sql = new StringBuilder();
        if (isMax) {
            // Same as the overload above but over the whole table.
            sql.append("select max(").append(columnName).append(") from ").append(tableName);
        } else {
            sql.append("select min(").append(columnName).append(") from ").append(tableName);
        }
        Cursor cursor = rDb.rawQuery(sql.toString(), null);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            tableDate = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return tableDate;
    }

    public SQLiteDatabase getWDb() {
        return wDb;
    }

    public <T> T insert(T object) {
        // Writes every non-transient field that has a getter, nulls included as NULL.
        return insert(object, false);
    }

    public <T> T insert(T object, String tableName) {
        return insert(object, false, tableName);
    }

    public boolean insertCVIntoTable(String tableName, ContentValues cv) {
        // Always a plain insert, whatever conflictType says; true unless SQLite returns -1.
        long i = wDb.insert(tableName, null, cv);
        return i != -1;
    }

    public boolean insertCVIntoTableSelective(String tableName, ContentValues cv) {
        // Always a replace, whatever conflictType says.
        long i = wDb.replace(tableName, null, cv);
        return i != -1;
    }

    public <T> T insertSelective(T target) {
        // Leaves null fields out of the row, so those columns take their table defaults.
        return insert(target, true);
    }

    public <T> T insertSelective(T target, String tableName) {
        return insert(target, true, tableName);
    }

    public <T> List<T> loadAll(String orderBy, int limit, Class<T> clazz) {
        // A limit of 0 or below means no LIMIT clause.
        return loadAll(getTableName(clazz), null, orderBy, limit, clazz);
    }

    public <T> List<T> loadAll(String orderBy, int limit, String tableName, Class<T> clazz) {
        return loadAll(tableName, null, orderBy, limit, clazz);
    }

    public <T> List<T> loadAll(String orderBy, Class<T> clazz) {
        return this.loadAll(getTableName(clazz), null, orderBy, 0, clazz);
    }

    public <T> List<T> loadAll(String orderBy, String tableName, Class<T> clazz) {
        return this.loadAll(tableName, null, orderBy, 0, clazz);
    }

    /*
     * limit当该参数大于0时起作用
     * */
    public <T> List<T> loadAll(String tableName, String selection, String orderBy, int limit, Class clazz) {
        // With clazz JsonObject each row becomes a JsonObject from CursorJsonConverter; any other
        // class needs an accessible no-argument constructor for newInstance. Errors are logged and
        // the rows read so far are returned, so an empty list can mean no rows or a failure.
        T object;
        List<T> list = new ArrayList<T>();
        try {
            // The limit is passed as text only when positive: 20 gives LIMIT 20, while 0 or -1
            // gives no LIMIT.
            Cursor cursor = rDb.query(tableName, null, selection, null, null, null, orderBy, limit > 0 ? String.valueOf(limit) : null);
            try {
                if (null != cursor) {
                    // Loop to get each record
                    if (cursor.moveToFirst()) {
                        do {
                            if (clazz == JsonObject.class) {
                                JsonObject json = CursorJsonConverter.toJsonObject(cursor);
                                list.add((T) json);
                            } else {
                                object = (T) clazz.newInstance();
                                getEntity(cursor, object);
                                list.add(object);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                // Closed in finally so a failure while mapping a row does not leak the cursor.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return list;
    }

    public <T> List<T> loadAllByCondition(String selection, String orderBy, Class<T> clazz) {
        return loadAll(getTableName(clazz), selection, orderBy, 0, clazz);
    }

    public <T> List<T> loadAllByCondition(String selection, String orderBy, String tableName, Class<T> clazz) {
        return this.loadAll(tableName, selection, orderBy, 0, clazz);
    }

    /**
     * load data by primary key</br>
     * if no results return null
     */
    public <T> T loadByPrimaryKey(T object) {
        return loadByPrimaryKey(object, getTableName(object.getClass()));
    }

    /**
     * Fills and returns the caller's own object, so fields without a column, or NULL in a
     * primitive field, keep the values they had; only the first matching row is used, and null
     * comes back when none matches.
     */
    public <T> T loadByPrimaryKey(T object, String tableName) {
        Object[] arguments = getPrimarySelectionAndArgs(object);
        String selection = (String) arguments[0];
        String[] selectionArgs = (String[]) arguments[1];
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = rDb.query(tableName, null, selection, selectionArgs, null, null, null)) {
            if (cursor.moveToNext()) {
                return getEntity(cursor, object);
            }
        }
        return null;
    }

    public String queryField(String tableName, String value, String field, String key) {
        String v = "";
        // Returns the column from the first row whose key equals value, or an empty string when
        // nothing matches; a matching row holding NULL gives null, not an empty string.
        Cursor cursor = rDb.query(tableName, new String[]{field}, key + "=?", new String[]{String.valueOf(value)}, null, null, null, "1");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            v = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return v;
    }

    public String[] queryFields(String tableName, String value, String[] fields, String key) {
        String[] v = new String[fields.length];
        // Values come back in the order of fields; with no match every entry stays null.
        Cursor cursor = rDb.query(tableName, fields, key + "=?", new String[]{String.valueOf(value)}, null, null, null, "1");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < fields.length; i++) {
                v[i] = cursor.getString(i);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return v;
    }

    public void setConflictType(int conflictType) {
        // Changes insert behaviour for every user of the shared instance until it is set again.
        this.conflictType = conflictType;
    }

    public int updateByPrimaryKey(Object object) {
        // Writes NULL for null fields; the Selective variants below leave those columns unchanged
        // instead.
        return updateByPrimaryKey(object, false);
    }

    public int updateByPrimaryKey(Object object, String tableName) {
        return this.updateByPrimaryKey(object, false, tableName);
    }

    public int updateByPrimaryKeySelective(Object object) {
        return updateByPrimaryKey(object, true);
    }

    public int updateByPrimaryKeySelective(Object object, String tableName) {
        return this.updateByPrimaryKey(object, true, tableName);
    }
}
