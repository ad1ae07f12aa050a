/*
 * Turns the cursor's current row into a Gson object keyed by column name; the caller must move the
 * cursor to the wanted row first.
 */
package com.melrivex.ysy.util;

import android.database.Cursor;

import com.google.gson.JsonObject;

public class CursorJsonConverter {
    public static JsonObject toJsonObject(Cursor cursor) {
        String[] columsArray = cursor.getColumnNames();
        JsonObject row = new JsonObject();
        for (int i = 0; i < columsArray.length; i++) {
            // String, float and integer columns become properties; null and blob columns match no
            // case and are left out of the object.
            int type = cursor.getType(i);
            switch (type) {
                case Cursor.FIELD_TYPE_STRING: // "类型为字符串"
                    row.addProperty(columsArray[i], cursor.getString(cursor.getColumnIndex(columsArray[i])));
                    break;
                case Cursor.FIELD_TYPE_FLOAT: // "类型为浮点"
                    row.addProperty(columsArray[i], cursor.getDouble(cursor.getColumnIndex(columsArray[i])));
                    break;
                case Cursor.FIELD_TYPE_INTEGER: // " 类型为整形"
                    row.addProperty(columsArray[i], cursor.getInt(cursor.getColumnIndex(columsArray[i])));
                    break;
            }
        }
        return row;
    }
}
